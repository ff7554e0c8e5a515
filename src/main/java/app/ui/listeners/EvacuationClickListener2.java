/*
 * Click handler that opens a picker through the fragment's message helper, passing its evacuation
 * text view, its layout and the key evacuation_to.
 */
package app.ui.listeners;

import android.view.View;

class EvacuationClickListener2 implements View.OnClickListener {
    private final RequestFragment2 fragment;

    EvacuationClickListener2(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageHelper.showPicker(fragment.evacuationToText, fragment.evacuationToLayout, "evacuation_to");
    }
}
