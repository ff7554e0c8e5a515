/*
 * On click, passes the static RequestFragment2.loadingTag, the fragment's pendingLabel and the key
 * "loading" to messageHelper.track.
 */
package app.ui.listeners;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {
    final RequestFragment2 fragment;

    LoadingClickListener(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageHelper.track(RequestFragment2.loadingTag, fragment.pendingLabel, "loading");
    }
}
