/*
 * Click listener that prepares and opens UserInfoFragment's search dialog. Until provinceView
 * shows a province it only shows a toast. When placeholderText is "server", searchItems is rebuilt
 * from the selected province's _city array in ServerResponseParser's data; otherwise the dialog
 * opens with whatever searchItems already held.
 */
package app.ui.listeners;

import android.view.View;

import app.model.CityItem;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.ArrayList;

class CitySearchClickListener implements View.OnClickListener {
    final UserInfoFragment owner;

    CitySearchClickListener(UserInfoFragment fragment) { this.owner = fragment; }

    @Override
    public void onClick(View view) {
        if(UserInfoFragment.provinceView.getText().toString().isEmpty()) {
            // The toast asks the user to pick a province first, and the dialog is not shown.
            this.owner.toaster.show("ابتدا استان موردنظر خود را انتخاب کنید .");
            return;
        }
        else if(UserInfoFragment.placeholderText.equals("server")) {
            this.owner.searchItems = new ArrayList<>();
            int i = 0;
            while(i < ServerResponseParser.provinceIds.size()) {
                // Matching is done by index across the parallel provinceIds and provinceJson, so
                // selectedProvince is compared against province ids.
                if(ServerResponseParser.provinceIds.get(i).equals(UserInfoFragment.selectedProvince)) {
                    try {
                        this.owner.imageJsonArray = new org.json.JSONArray(ServerResponseParser.provinceJson).getJSONObject(i).getJSONArray("_city");
                        int arrIndex = 0;
                        while(arrIndex < this.owner.imageJsonArray.length()) {
                            CityItem cityItem = new CityItem();
                            org.json.JSONObject object = this.owner.imageJsonArray.getJSONObject(arrIndex);
                            cityItem.setName(object.getString("shahrname"));
                            cityItem.setId(object.getString("_id"));
                            this.owner.searchItems.add(cityItem);
                            ++arrIndex;
                        }
                    }
                    catch(org.json.JSONException e) {
                        // A parse error leaves searchItems with the cities read before it, and the
                        // dialog still opens.
                        e.printStackTrace();
                    }
                }

                ++i;
            }
        }

        this.owner.showSearchDialog();
    }
}
