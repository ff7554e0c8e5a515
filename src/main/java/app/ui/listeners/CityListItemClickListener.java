/*
 * Item listener for RequestFragment2's vehicle list. The tapped position picks an entry in
 * vehicleTypes, whose name is shown and whose id becomes vehicleType. vehicleCode always comes
 * from the JSON object fixed at construction.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final RequestFragment2 parentForm;
    final org.json.JSONObject cityItem;

    CityListItemClickListener(RequestFragment2 fragment, org.json.JSONObject json) {
        this.parentForm = fragment;
        this.cityItem = json;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        this.parentForm.selectedVehicleText.setText(this.parentForm.vehicleTypes.get(pos).getName());
        this.parentForm.selectedVehicleText.setVisibility(View.VISIBLE);
        // Bottom padding keeps room under the shown selection, and the expandable list collapses
        // after a choice.
        this.parentForm.vehicleSelectLayout.setPadding(0, 0, 0, 60);
        this.parentForm.vehicleExpandLayout.hide();
        try {
            // If _id is missing this throws before vehicleType is set. The name is then shown, but
            // both codes keep their old values.
            this.parentForm.vehicleCode = this.cityItem.getString("_id");
            this.parentForm.vehicleType = this.parentForm.vehicleTypes.get(pos).getId();

            Log.i("_vid", this.parentForm.vehicleCode + "\n" + this.parentForm.vehicleType);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
