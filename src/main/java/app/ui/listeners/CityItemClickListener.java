/*
 * Handles a tap on a city in the route map's search dialog. The tapped name and id are kept on the
 * fragment. The city's JSON is then found by matching the id against suggestionNames, whose
 * indexes line up with cachedJson. Its id, name and coordinates are stored at slot
 * destinationIndex of the static destination lists, and slot 0 also fills the single destination
 * fields. When that slot has nonzero coordinates the map camera moves there, and the dialog
 * closes.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final RouteMapFragment fragment;

    CityItemClickListener(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView textview = (TextView) view.findViewById(R.id.tv_lv_item);
        fragment.destDetailHint = textview.getText().toString();
        TextView textviewid = (TextView) view.findViewById(R.id.tv_lv_item_id);
        fragment.destCityHint = textviewid.getText().toString();
        RouteMapFragment.destCityText.setText("شهر: " + fragment.destDetailHint);

        for (int i = 0; i < fragment.suggestionNames.size(); i++) {
            if (fragment.suggestionNames.get(i).equals(fragment.destCityHint)) {
                try {
                    JSONObject jsonObject = fragment.cachedJson.getJSONObject(i);
                    // Only slot 0 fills the single destination fields. A latitude or longitude of
                    // exactly 0 counts as missing and is replaced by the fragment's pendingLat or
                    // pendingLng.
                    if (RouteMapFragment.destinationIndex == 0) {
                        RouteMapFragment.destCityCode = jsonObject.getString("_id");
                        RouteMapFragment.destCityName = jsonObject.getString("shahrname");
                        double searchLatitude = jsonObject.getDouble("lat");
                        double searchLongitude = jsonObject.getDouble("long");
                        if (searchLatitude != 0) {
                            RouteMapFragment.destLat = searchLatitude;
                        } else {
                            RouteMapFragment.destLat = fragment.pendingLat;
                        }

                        if (searchLongitude != 0) {
                            RouteMapFragment.destLng = searchLongitude;
                        } else {
                            RouteMapFragment.destLng = fragment.pendingLng;
                        }
                    }

                    // List.add at an index inserts and shifts later entries to the right, so
                    // destinationIndex must not exceed the current list size, or it throws.
                    RouteMapFragment.destCityCodes.add(RouteMapFragment.destinationIndex, jsonObject.getString("_id"));
                    RouteMapFragment.destCityNames.add(RouteMapFragment.destinationIndex, jsonObject.getString("shahrname"));
                    if (jsonObject.has("lat")) {
                        try {
                            // Removing first makes the following add act as a replace at this
                            // index. For example, with two latitudes stored and index 1, the old
                            // value at 1 is dropped and the new one is put at 1. With index 2 the
                            // remove throws, that is ignored, and the add appends.
                            RouteMapFragment.destLatitudes.remove(RouteMapFragment.destinationIndex);
                        } catch (Exception e) {
                            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
                        }
                        RouteMapFragment.destLatitudes.add(RouteMapFragment.destinationIndex, (jsonObject.getDouble("lat")));
                    }
                    if (jsonObject.has("long")) {
                        try {
                            RouteMapFragment.destLongitudes.remove(RouteMapFragment.destinationIndex);
                        } catch (Exception e) {
                            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
                        }
                        RouteMapFragment.destLongitudes.add(RouteMapFragment.destinationIndex, (jsonObject.getDouble("long")));
                    }

                    // Reads back the slot just written. If either axis is exactly 0 the camera
                    // does not move, and otherwise it zooms to level 13.
                    if (RouteMapFragment.destLatitudes.get(RouteMapFragment.destinationIndex) != 0 && RouteMapFragment.destLongitudes.get(RouteMapFragment.destinationIndex) != 0) {
                        LatLng latLng = new LatLng(RouteMapFragment.destLatitudes.get(RouteMapFragment.destinationIndex), RouteMapFragment.destLongitudes.get(RouteMapFragment.destinationIndex));
                        RouteMapFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    }
                    // Clears the typed address so that text from an earlier city does not stay.
                    RouteMapFragment.destAddressEdit.setText("");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed even after a parse error, once for each matching entry.
                fragment.searchDialog.dialog.dismiss();
            }
        }


    }
}
