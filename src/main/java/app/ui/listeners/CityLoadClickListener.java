package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.model.CityItem;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds the city suggestion list for the chosen source province from the cached province JSON,
 * then shows it.
 */
class CityLoadClickListener implements View.OnClickListener {
    final RouteMapFragment fragment;

    CityLoadClickListener(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty province field shows a prompt to pick a province first instead of building
        // suggestions.
        if (!RouteMapFragment.sourceProvinceText.getText().toString().isEmpty()) {
            // Both lists are recreated on every click, so old suggestions never accumulate across
            // clicks.
            fragment.sourceSuggestions = new ArrayList<>();
            fragment.suggestionNames = new ArrayList<>();
            for (int i = 0; i < ServerResponseParser.provinceIds.size(); i++) {
                if (ServerResponseParser.provinceIds.get(i).equals(RouteMapFragment.sourceProvinceCode)) {
                    try {
                        // The JSON array is indexed with the same i as provinceIds, so both must
                        // keep the same order and length.
                        JSONArray provinceArray = new JSONArray(ServerResponseParser.provinceJson);
                        JSONObject provinceObject = provinceArray.getJSONObject(i);
                        RouteMapFragment.sourceProvinceCode = provinceObject.getString("_id");
                        RouteMapFragment.sourceProvinceName = provinceObject.getString("provincename");
                        // Coordinates are read into pending fields unconditionally; the source
                        // position is overwritten only when the key is present.
                        fragment.pendingLat = provinceObject.optDouble("plat", 0);
                        fragment.pendingLng = provinceObject.optDouble("plong", 0);
                        if (provinceObject.has("plat")) {
                            RouteMapFragment.sourceLat = fragment.pendingLat;
                        }
                        if (provinceObject.has("plong")) {
                            RouteMapFragment.sourceLng = fragment.pendingLng;
                        }
                        fragment.cachedJson = provinceObject.getJSONArray("_city");
                        for (int j = 0; j < fragment.cachedJson.length(); j++) {
                            CityItem item = new CityItem();
                            provinceObject = fragment.cachedJson.getJSONObject(j);
                            item.setName(provinceObject.getString("shahrname"));
                            item.setId(provinceObject.getString("_id"));
                            fragment.sourceSuggestions.add(item);
                            // suggestionNames holds city ids, not names, kept parallel to
                            // sourceSuggestions by index.
                            fragment.suggestionNames.add(provinceObject.getString("_id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("_city_name1", fragment.sourceSuggestions.size() + "\n" + RouteMapFragment.sourceProvinceCode);
                }
            }
            fragment.showSourceSuggestions();
        } else {
            fragment.loadingDialog.a("ابتدا استان موردنظر خود را انتخاب کنید .");
        }
    }
}
