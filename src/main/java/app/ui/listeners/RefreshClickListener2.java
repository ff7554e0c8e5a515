package app.ui.listeners;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final FilterFragment owner;

    RefreshClickListener2(FilterFragment fragment) { this.owner = fragment; }

    /**
     * Despite the class name, opens the destination dialog.
     */
    @Override
    public void onClick(View view) {
        this.owner.showDestinationDialog();
    }
}
