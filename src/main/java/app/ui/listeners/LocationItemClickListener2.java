/*
 * When a city row in the route map's search dialog is clicked, records its hints and finds the
 * matching cached city object. Its id, name and coordinates go into RouteMapFragment's static
 * fields. The map is then centred on the city and the dialog is closed.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

class LocationItemClickListener2 implements AdapterView.OnItemClickListener {
    final RouteMapFragment host;

    LocationItemClickListener2(RouteMapFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView clickedTextView = (TextView) view.findViewById(R.id.tv_lv_item);
        // The tv_lv_item text goes to sourceDetailHint and is what sourceCityText shows; the
        // tv_lv_item_id text goes to sourceCityHint and is what the loop matches.
        host.sourceDetailHint = clickedTextView.getText().toString();
        TextView clickedCityTextView = (TextView) view.findViewById(R.id.tv_lv_item_id);
        host.sourceCityHint = clickedCityTextView.getText().toString();

        RouteMapFragment.sourceCityText.setText("شهر: " + host.sourceDetailHint);

        // suggestionNames and cachedJson must share order: a match at index j reads cachedJson
        // object j.
        for (int j = 0; j < host.suggestionNames.size(); j++) {
            if (host.suggestionNames.get(j).equals(host.sourceCityHint)) {
                try {
                    JSONObject selected = host.cachedJson.getJSONObject(j);
                    RouteMapFragment.sourceCityCode = selected.getString("_id");
                    RouteMapFragment.sourceCityName = selected.getString("shahrname");

                    double locationLat = selected.getDouble("lat");
                    double locationLng = selected.getDouble("long");

                    // A stored 0.0 counts as missing and falls back to pendingLat/pendingLng. For
                    // example, lat 0.0 with long 51.4 gives sourceLat = pendingLat and sourceLng =
                    // 51.4.
                    if (locationLat != 0.0) {
                        RouteMapFragment.sourceLat = locationLat;
                    } else {
                        RouteMapFragment.sourceLat = host.pendingLat;
                    }

                    if (locationLng != 0.0) {
                        RouteMapFragment.sourceLng = locationLng;
                    } else {
                        RouteMapFragment.sourceLng = host.pendingLng;
                    }

                    // The camera moves only when both values are nonzero, so if the fallback is
                    // also 0.0 the map stays where it was; 13f is the zoom level.
                    if (RouteMapFragment.sourceLat != 0.0 && RouteMapFragment.sourceLng != 0.0) {
                        LatLng latLng = new LatLng(RouteMapFragment.sourceLat, RouteMapFragment.sourceLng);
                        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 13f);
                        RouteMapFragment.googleMap.moveCamera(cu);
                    }

                    RouteMapFragment.sourceAddressEdit.setText(""); //clean editText
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Inside the match check, so the dialog closes even after a JSON error, but stays
                // open when no name matches.
                host.searchDialog.dialog.dismiss();
            }
        }
    }
}
