/*
 * Handles a pick in the city search dialog. The row's visible text becomes the shown source city,
 * and the row's id selects the matching JSON city, whose id and coordinates go to the fragment and
 * to MapActivity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MapActivity;

import org.json.JSONException;
import org.json.JSONObject;

class CityPickItemListener
        implements AdapterView.OnItemClickListener {
    final RequestFragment2 fragment;

    CityPickItemListener(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int i2, long l2) {
        // The row supplies two values: the label (tv_lv_item) and the id (tv_lv_item_id) that the
        // loop below matches on.
        TextView tv1 = (TextView) view.findViewById(R.id.tv_lv_item);
        this.fragment.destinationPostalDraft = tv1.getText().toString();

        TextView tv2 = (TextView) view.findViewById(R.id.tv_lv_item_id);
        this.fragment.loadDescriptionDraft = tv2.getText().toString();

        RequestFragment2.sourceCityText.setText(this.fragment.destinationPostalDraft);

        RequestFragment2.sourceCityText.setBackground(this.fragment.getResources().getDrawable(R.drawable.et_tv_bg_white));
        int i = 0;

        // selectedItems and jsonArrayBuffer must be index-aligned. For example, if selectedItems
        // is ["a","b"] and the picked id is "b", i is 1 and getJSONObject(1) is read.
        while (i < this.fragment.selectedItems.size()) {
            if (((String) this.fragment.selectedItems.get(i)).equals(this.fragment.loadDescriptionDraft)) {
                try {
                    JSONObject option = (JSONObject) this.fragment.jsonArrayBuffer.getJSONObject(i);
                    RequestFragment2.sourceCity = option.getString("_id");
                    this.fragment.destinationLatitude = option.getDouble("lat");
                    // A zero coordinate falls back to the source one. For example, lat 0.0 makes
                    // arrivalLatitude equal sourceLatitude.
                    MapActivity.arrivalLatitude = this.fragment.destinationLatitude != 0.0D ? this.fragment.destinationLatitude : this.fragment.sourceLatitude;
                    this.fragment.destinationLongitude = option.getDouble("long");
                    MapActivity.arrivalLongitude = this.fragment.destinationLongitude != 0.0D ? this.fragment.destinationLongitude : this.fragment.sourceLongitude;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.fragment.searchDialog.dialog.dismiss();
            }
            i++;
        }
        this.fragment.searchDialog.dialog.dismiss();
    }
}
