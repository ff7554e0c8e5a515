/*
 * Clears the destination city on the filter screen, so the field shows the province alone. It then
 * closes the city dialog.
 */
package app.ui.listeners;

import android.view.View;

class ClearClickListener2 implements View.OnClickListener {
    private final FilterFragment owner;
    ClearClickListener2(FilterFragment ba1) {
        this.owner = ba1;
    }
    @Override
    public void onClick(View view) {
        owner.destinationCity = "";
        owner.destinationText.setText(owner.destinationProvince);
        owner.deleteDestinationIcon.setVisibility(View.VISIBLE);
        owner.cityDialog.dialog.dismiss();
    }
}
