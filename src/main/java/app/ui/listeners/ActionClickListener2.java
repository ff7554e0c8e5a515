/*
 * Click handler that forwards every tap to its owning request fragment, which opens the province
 * search dialog.
 */
package app.ui.listeners;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final RequestFragment2 owner;

    ActionClickListener2(RequestFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        owner.showProvinceSearchDialog();
    }
}
