/*
 * On click, passes the evacuation-from text, its layout and the key "evacuation_from" to the
 * fragment's messageHelper.track.
 */
package app.ui.listeners;

import android.view.View;

class EvacuationClickListener implements View.OnClickListener {
    final RequestFragment2 fragment;

    EvacuationClickListener(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageHelper.track(fragment.evacuationFromText, fragment.evacuationFromLayout, "evacuation_from");
    }
}
