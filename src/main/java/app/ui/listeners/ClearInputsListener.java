/*
 * On click, empties the filter fragment's source text and its two dialog strings, then hides the
 * delete icon beside the source.
 */
package app.ui.listeners;

import android.view.View;

class ClearInputsListener implements View.OnClickListener {
    final FilterFragment owner;

    ClearInputsListener(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sourceText.setText("");
        owner.showStatusDialog = "";
        owner.setupDestinationDialog = "";
        owner.deleteSourceIcon.setVisibility(View.GONE);
    }
}
