package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.ui.model.CityItem;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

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
                        a_2 provinceArray = new a_2(ServerResponseParser.provinceJson);
                        d_2 provinceObject = provinceArray.b(i);
                        RouteMapFragment.sourceProvinceCode = provinceObject.h("_id");
                        RouteMapFragment.sourceProvinceName = provinceObject.h("provincename");
                        // Coordinates are read into pending fields unconditionally; the source
                        // position is overwritten only when the key is present.
                        fragment.pendingLat = provinceObject.c("plat");
                        fragment.pendingLng = provinceObject.c("plong");
                        if (provinceObject.i("plat")) {
                            RouteMapFragment.sourceLat = fragment.pendingLat;
                        }
                        if (provinceObject.i("plong")) {
                            RouteMapFragment.sourceLng = fragment.pendingLng;
                        }
                        fragment.cachedJson = provinceObject.e("_city");
                        for (int j = 0; j < fragment.cachedJson.a(); j++) {
                            CityItem item = new CityItem();
                            provinceObject = fragment.cachedJson.b(j);
                            item.b(provinceObject.h("shahrname"));
                            item.a(provinceObject.h("_id"));
                            fragment.sourceSuggestions.add(item);
                            // suggestionNames holds city ids, not names, kept parallel to
                            // sourceSuggestions by index.
                            fragment.suggestionNames.add(provinceObject.h("_id"));
                        }
                    } catch (b_2 e) {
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
