/*
 * Clears the destination pick in a FilterFragment: it empties the shown text and two destination
 * strings, then hides the delete icon.
 */
package app.ui.listeners;

import android.view.View;

class ClearFilterClick
        implements View.OnClickListener {
    final FilterFragment filterFragment;

    ClearFilterClick(FilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    public void onClick(View paramView) {
        this.filterFragment.destinationText.setText("");
        this.filterFragment.showDestinationDialog = "";
        this.filterFragment.destinationLocation = "";
        // 8 is View.GONE, so the icon is hidden and takes no layout space.
        this.filterFragment.deleteDestinationIcon.setVisibility(8);
    }
}
