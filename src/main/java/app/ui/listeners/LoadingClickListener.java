package app.ui.listeners;

import android.view.View;

/**
 * Tracks the loading field with the pending label under the loading tag.
 */
class LoadingClickListener implements View.OnClickListener {
    final SupportFragment fragment;

    LoadingClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageHelper.track(SupportFragment.loadingTag, fragment.pendingLabel, "loading");
    }
}
