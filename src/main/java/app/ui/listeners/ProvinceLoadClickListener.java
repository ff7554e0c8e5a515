package app.ui.listeners;

import android.view.View;

import app.ui.model.CityItem;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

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
                        a_2 provinceArray = new a_2(ServerResponseParser.provinceJson);
                        d_2 provinceObject = provinceArray.b(i);
                        // Only the first destination sets the main destination code, name and
                        // coordinates.
                        if (RouteMapFragment.destinationIndex == 0) {
                            RouteMapFragment.destProvinceCode = provinceObject.h("_id");
                            RouteMapFragment.destProvinceName = provinceObject.h("provincename");
                            fragment.pendingLat = provinceObject.c("plat");
                            fragment.pendingLng = provinceObject.c("plong");
                            if (provinceObject.i("plat")) {
                                RouteMapFragment.destLat = fragment.pendingLat;
                            }
                            if (provinceObject.i("plong")) {
                                RouteMapFragment.destLng = fragment.pendingLng;
                            }
                        }
                        // add inserts rather than replaces, so every click grows both lists and
                        // shifts later entries right.
                        RouteMapFragment.destProvinceCodes.add(RouteMapFragment.destinationIndex, provinceObject.h("_id"));
                        RouteMapFragment.destProvinceNames.add(RouteMapFragment.destinationIndex, provinceObject.h("provincename"));
                        fragment.cachedJson = provinceObject.e("_city");
                        for (int j = 0; j < fragment.cachedJson.a(); j++) {
                            CityItem item = new CityItem();
                            provinceObject = fragment.cachedJson.b(j);
                            item.b(provinceObject.h("shahrname"));
                            item.a(provinceObject.h("_id"));
                            fragment.destSuggestions.add(item);
                            // suggestionNames holds city ids parallel to destSuggestions.
                            fragment.suggestionNames.add(provinceObject.h("_id"));
                        }
                    } catch (b_2 e) {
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
