/*
 * Forwards each click to the owning RequestFragment2's showProvinceSearchDialog, keeping no state
 * beyond the owner reference.
 */
package app.ui.listeners;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final RequestFragment2 owner;

    ActionClickListener(RequestFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.showProvinceSearchDialog();
    }
}
