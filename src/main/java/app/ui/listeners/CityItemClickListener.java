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

/**
 * Resolves a chosen city from cachedJson and stores it at the current destination index.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final MapSearchFragment fragment;

    CityItemClickListener(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView textview = (TextView) view.findViewById(R.id.tv_lv_item);
        fragment.destDetailHint = textview.getText().toString();
        TextView textviewid = (TextView) view.findViewById(R.id.tv_lv_item_id);
        fragment.destCityHint = textviewid.getText().toString();
        MapSearchFragment.destCityText.setText("شهر: " + fragment.destDetailHint);

        // suggestionNames and cachedJson must share order; the index found in one is used in the
        // other.
        for (int i = 0; i < fragment.suggestionNames.size(); i++) {
            if (fragment.suggestionNames.get(i).equals(fragment.destCityHint)) {
                try {
                    JSONObject jsonObject = fragment.cachedJson.getJSONObject(i);
                    // Only the first destination sets the single dest fields; a zero coordinate
                    // falls back to the pending point.
                    if (MapSearchFragment.destinationIndex == 0) {
                        MapSearchFragment.destCityCode = jsonObject.getString("_id");
                        MapSearchFragment.destCityName = jsonObject.getString("shahrname");
                        double searchLatitude = jsonObject.getDouble("lat");
                        double searchLongitude = jsonObject.getDouble("long");
                        if (searchLatitude != 0) {
                            MapSearchFragment.destLat = searchLatitude;
                        } else {
                            MapSearchFragment.destLat = fragment.pendingLat;
                        }

                        if (searchLongitude != 0) {
                            MapSearchFragment.destLng = searchLongitude;
                        } else {
                            MapSearchFragment.destLng = fragment.pendingLng;
                        }
                    }

                    // add inserts and shifts later entries, so picking the same index twice grows
                    // the code and name lists.
                    MapSearchFragment.destCityCodes.add(MapSearchFragment.destinationIndex, jsonObject.getString("_id"));
                    MapSearchFragment.destCityNames.add(MapSearchFragment.destinationIndex, jsonObject.getString("shahrname"));
                    // Coordinates are replaced, not inserted: remove first, and a failure there
                    // means this index was empty.
                    if (jsonObject.has("lat")) {
                        try {
                            MapSearchFragment.destLatitudes.remove(MapSearchFragment.destinationIndex);
                        } catch (Exception e) {
                            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
                        }
                        MapSearchFragment.destLatitudes.add(MapSearchFragment.destinationIndex, (jsonObject.getDouble("lat")));
                    }
                    if (jsonObject.has("long")) {
                        try {
                            MapSearchFragment.destLongitudes.remove(MapSearchFragment.destinationIndex);
                        } catch (Exception e) {
                            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
                        }
                        MapSearchFragment.destLongitudes.add(MapSearchFragment.destinationIndex, (jsonObject.getDouble("long")));
                    }

                    // This get throws if "lat" or "long" was missing and nothing was stored at the
                    // index; zero means no known position, so the camera stays.
                    if (MapSearchFragment.destLatitudes.get(MapSearchFragment.destinationIndex) != 0 && MapSearchFragment.destLongitudes.get(MapSearchFragment.destinationIndex) != 0) {
                        LatLng latLng = new LatLng(MapSearchFragment.destLatitudes.get(MapSearchFragment.destinationIndex), MapSearchFragment.destLongitudes.get(MapSearchFragment.destinationIndex));
                        // Zoom 13 gives a city-level view.
                        MapSearchFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    }
                    MapSearchFragment.destAddressEdit.setText("");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismisses once per matching name, so duplicate names dismiss more than once.
                fragment.searchDialog.dialog.dismiss();
            }
        }


    }
}
