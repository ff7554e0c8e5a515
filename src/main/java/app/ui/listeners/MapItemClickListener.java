/*
 * Applies a destination city chosen in RequestFragment2's search dialog. It copies the row's label
 * and hidden id into the fragment, shows the label in the static destination field, then looks the
 * id up in selectedItems. For each match, the JSON object at the same index in jsonArrayBuffer
 * supplies the city id and the coordinates written to MapActivity's static departure fields, and
 * then the dialog is dismissed.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MapActivity;

import org.json.JSONException;
import org.json.JSONObject;

class MapItemClickListener implements AdapterView.OnItemClickListener {

    final RequestFragment2 owner;

    MapItemClickListener(RequestFragment2 o1) {
        owner = o1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        TextView textView = view.findViewById(R.id.tv_lv_item);
        String valueTextView = textView.getText().toString();
        owner.evacuationToDraft = valueTextView;


        TextView textView2 = view.findViewById(R.id.tv_lv_item_id);
        owner.valueDraft = textView2.getText().toString();


        RequestFragment2.destinationCityText.setText(owner.evacuationToDraft);
        RequestFragment2.destinationCityText.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg_white));

        // The index j found in selectedItems is reused on jsonArrayBuffer, so entry j of each must
        // describe the same city.
        for (int j = 0; j < owner.selectedItems.size(); j++) {

            if (owner.selectedItems.get(j).equals(owner.valueDraft)) {
                try {
                    JSONObject ob = owner.jsonArrayBuffer.getJSONObject(j);
                    RequestFragment2.destinationCity = ob.getString("_id");

                    // fall back to the defaults when the item has no coordinates
                    owner.tariffAmount = ob.optDouble("lat", 0.0);
                    // A missing or zero lat falls back to owner.minimumFare. For example, {"lat":
                    // 35.7} gives 35.7, while {} gives minimumFare.
                    MapActivity.departureLatitude = owner.tariffAmount != 0.0 ? owner.tariffAmount : owner.minimumFare;

                    owner.baseFare = ob.optDouble("long", 0.0);
                    // The same fallback applies to "long", with owner.maximumFare as the default.
                    MapActivity.departureLongitude = owner.baseFare != 0.0 ? owner.baseFare : owner.maximumFare;
                } catch (JSONException e) {
                    // A missing "_id" throws before the coordinates are read, so they keep their
                    // old values, but the dialog below is still dismissed.
                    e.printStackTrace();
                }

                owner.searchDialog.dialog.dismiss();
            }
        }
    }
}
