package app.ui.listeners;

import android.view.View;

import app.model.CityItem;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds the city suggestion list for the destination province at destinationIndex, then shows it.
 */
class ProvinceLoadClickListener implements View.OnClickListener {
    final RouteMapFragment fragment;

    ProvinceLoadClickListener(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty destination province field shows a prompt instead of building suggestions.
        if (!RouteMapFragment.destProvinceText.getText().toString().isEmpty()) {
            fragment.destSuggestions = new ArrayList<>();
            fragment.suggestionNames = new ArrayList<>();
            for (int i = 0; i < ServerResponseParser.provinceIds.size(); i++) {
                // Matching reads destProvinceCodes at destinationIndex, so that index must already
                // exist in the list.
                if (ServerResponseParser.provinceIds.get(i).equals(RouteMapFragment.destProvinceCodes.get(RouteMapFragment.destinationIndex))) {
                    try {
                        JSONArray provinceArray = new JSONArray(ServerResponseParser.provinceJson);
                        JSONObject provinceObject = provinceArray.getJSONObject(i);
                        // Only the first destination sets the main destination code, name and
                        // coordinates.
                        if (RouteMapFragment.destinationIndex == 0) {
                            RouteMapFragment.destProvinceCode = provinceObject.getString("_id");
                            RouteMapFragment.destProvinceName = provinceObject.getString("provincename");
                            fragment.pendingLat = provinceObject.optDouble("plat", 0);
                            fragment.pendingLng = provinceObject.optDouble("plong", 0);
                            if (provinceObject.has("plat")) {
                                RouteMapFragment.destLat = fragment.pendingLat;
                            }
                            if (provinceObject.has("plong")) {
                                RouteMapFragment.destLng = fragment.pendingLng;
                            }
                        }
                        // add inserts rather than replaces, so every click grows both lists and
                        // shifts later entries right.
                        RouteMapFragment.destProvinceCodes.add(RouteMapFragment.destinationIndex, provinceObject.getString("_id"));
                        RouteMapFragment.destProvinceNames.add(RouteMapFragment.destinationIndex, provinceObject.getString("provincename"));
                        fragment.cachedJson = provinceObject.getJSONArray("_city");
                        for (int j = 0; j < fragment.cachedJson.length(); j++) {
                            CityItem item = new CityItem();
                            provinceObject = fragment.cachedJson.getJSONObject(j);
                            item.setName(provinceObject.getString("shahrname"));
                            item.setId(provinceObject.getString("_id"));
                            fragment.destSuggestions.add(item);
                            // suggestionNames holds city ids parallel to destSuggestions.
                            fragment.suggestionNames.add(provinceObject.getString("_id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            fragment.showDestinationSuggestions();
        } else {
            fragment.loadingDialog.a("ابتدا استان موردنظر خود را انتخاب کنید .");
        }
    }
}
