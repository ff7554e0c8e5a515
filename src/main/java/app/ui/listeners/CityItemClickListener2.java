/*
 * Handles a tap on a province row in RequestFragment2's search dialog. It reads the row's name and
 * id from two TextViews, shows the name in the shared source-province field and clears the city
 * field. It then finds the province by index in ServerResponseParser's parallel provinceIds list
 * and provinceJson array. From that JSON entry it records the province _id, copies its coordinates
 * into the fragment and MapActivity, and rebuilds the fragment's city lists from the _city array
 * before closing the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.model.CityItem;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.ArrayList;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {
    final RequestFragment2 parentForm;

    CityItemClickListener2(RequestFragment2 fragment) { this.parentForm = fragment; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long itemId) {
        // The static value is shared by every RequestFragment2 and marks the source as picked from
        // the dialog.
        RequestFragment2.sourceAddressType = "dialog";
        TextView tv = view.findViewById(R.id.tv_lv_item);
        // The visible label goes into destinationDetailDraft and the hidden id TextView into
        // evacuationDescriptionDraft. The loop below matches on the id.
        this.parentForm.destinationDetailDraft = tv.getText().toString();
        tv = view.findViewById(R.id.tv_lv_item_id);
        this.parentForm.evacuationDescriptionDraft = tv.getText().toString();
        RequestFragment2.sourceProvinceText.setText(this.parentForm.destinationDetailDraft);
        RequestFragment2.sourceProvinceText.setBackground(this.parentForm.getResources().getDrawable(R.drawable.et_tv_bg_white));
        RequestFragment2.sourceCityText.setText("");
        // Both lists are replaced, not cleared, and stay index-aligned: destinationCities.get(k)
        // has the id selectedItems.get(k).
        this.parentForm.destinationCities = new ArrayList<>();
        this.parentForm.selectedItems = new ArrayList<>();
        int i = 0;
        // Index i means the same province in provinceIds and in the provinceJson array. The scan
        // does not stop at a match, so with duplicate ids each match is processed and the last one
        // wins.
        while(i < ServerResponseParser.provinceIds.size()) {
            if(ServerResponseParser.provinceIds.get(i).equals(this.parentForm.evacuationDescriptionDraft)) {
                try {
                    org.json.JSONObject jsonProvince = new org.json.JSONArray(ServerResponseParser.provinceJson).getJSONObject(i);
                    RequestFragment2.sourceProvince = jsonProvince.getString("_id");
                    // If plat or plong is missing, the fragment keeps its earlier coordinate, and
                    // that older value is still copied to MapActivity below.
                    if(jsonProvince.has("plat")) {
                        this.parentForm.sourceLatitude = jsonProvince.getDouble("plat");
                    }

                    if(jsonProvince.has("plong")) {
                        this.parentForm.sourceLongitude = jsonProvince.getDouble("plong");
                    }

                    MapActivity.arrivalLatitude = this.parentForm.sourceLatitude;
                    MapActivity.arrivalLongitude = this.parentForm.sourceLongitude;
                    this.parentForm.jsonArrayBuffer = jsonProvince.getJSONArray("_city");
                    int arrIndex = 0;
                    while(arrIndex < this.parentForm.jsonArrayBuffer.length()) {
                        CityItem cityItem = new CityItem();
                        org.json.JSONObject cityJson = this.parentForm.jsonArrayBuffer.getJSONObject(arrIndex);
                        cityItem.setName(cityJson.getString("shahrname"));
                        cityItem.setId(cityJson.getString("_id"));
                        // lat and long are optional per city; when absent, the CityItem keeps its
                        // defaults.
                        if(cityJson.has("lat")) {
                           cityItem.setLatitude(cityJson.getDouble("lat"));
                        }

                        if(cityJson.has("long")) {
                           cityItem.setLongitude(cityJson.getDouble("long"));
                        }

                        this.parentForm.destinationCities.add(cityItem);
                        this.parentForm.selectedItems.add(cityJson.getString("_id"));
                        ++arrIndex;
                    }
                }
                catch(org.json.JSONException e) {
                    // A JSON error on one province is logged and the scan goes on. Cities added
                    // before the error stay in both lists.
                    e.printStackTrace();
                }
            }

            ++i;
        }

        // The dialog closes even when no id matched, and the city lists are then left empty.
        this.parentForm.searchDialog.dialog.dismiss();
    }
}
