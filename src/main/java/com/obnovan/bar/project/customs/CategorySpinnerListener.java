/*
 * Spinner listener that stores the selected item's text in the owner's pendingDate, which
 * SubmitTicketClickListener sends as the ticket category. Clearing the selection leaves the last
 * value in place.
 */
package com.obnovan.bar.project.customs;

import android.view.View;
import android.widget.AdapterView;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final CustomDialogs owner;

    CategorySpinnerListener(CustomDialogs dialog) {
        this.owner = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.pendingDate = String.valueOf(parent.getSelectedItem());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
