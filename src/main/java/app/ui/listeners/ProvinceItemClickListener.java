/*
 * Handles a tap on a province row in RouteMapFragment's search dialog. It reads the row's name and
 * id and shows the name. It then finds the id in ServerResponseParser.provinceIds and parses the
 * object at the same index in provinceJson. That object is written into the shared static
 * destination lists at destinationIndex, and the map camera moves to the stored point. provinceIds
 * and the provinceJson array must keep the same order, because the match index j selects the JSON
 * object.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final RouteMapFragment fragment;
    ProvinceItemClickListener(RouteMapFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView textView = (TextView) view.findViewById(R.id.tv_lv_item);
        // The text of tv_lv_item is stored in destAddressHint and shown below; the text of
        // tv_lv_item_id goes to destProvinceHint and is the lookup key.
        fragment.destAddressHint = textView.getText().toString();

        textView = (TextView) view.findViewById(R.id.tv_lv_item_id);
        fragment.destProvinceHint = textView.getText().toString();

        RouteMapFragment.destProvinceText.setText("استان: " + fragment.destAddressHint);
        RouteMapFragment.destCityText.setText("");

        JSONObject destObj;

        // The loop scans every id and does not break on a match, so each duplicate id is processed
        // and closes the dialog again.
        for (int j = 0; j < ServerResponseParser.provinceIds.size(); j++) {
            if (ServerResponseParser.provinceIds.get(j).equals(fragment.destProvinceHint)) {

                try {
                    // provinceJson is parsed again for each match and indexed by j.
                    destObj = new JSONArray(ServerResponseParser.provinceJson).getJSONObject(j);

                    // Only the first destination, at index 0, also updates the static
                    // single-destination code, name and coordinates.
                    if (RouteMapFragment.destinationIndex == 0) {
                        RouteMapFragment.destProvinceCode = destObj.getString("_id");
                        RouteMapFragment.destProvinceName = destObj.getString("provincename");


                        // getDouble runs before the has checks, so a missing plat or plong throws
                        // a JSONException and skips everything below.
                        fragment.pendingLat = destObj.getDouble("plat");
                        fragment.pendingLng = destObj.getDouble("plong");

                        if (destObj.has("plat"))
                            RouteMapFragment.destLat = fragment.pendingLat;
                        if (destObj.has("plong"))
                            RouteMapFragment.destLng = fragment.pendingLng;

                    }

                    // These two lists use add(index, …), which inserts and shifts later entries.
                    // The coordinate lists below remove the entry at that index first, so there
                    // the new value replaces the old one.
                    RouteMapFragment.destProvinceCodes.add(RouteMapFragment.destinationIndex, destObj.getString("_id"));
                    RouteMapFragment.destProvinceNames.add(RouteMapFragment.destinationIndex, destObj.getString("provincename"));
                    if (destObj.has("plat")){
                        try {
                            // Removing at an index equal to the list size throws and is caught.
                            // For example, with size 1 and index 1 the removal is skipped and the
                            // add appends.
                            RouteMapFragment.destLatitudes.remove(RouteMapFragment.destinationIndex);
                        } catch (Exception e) {
                            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
                        }
                        RouteMapFragment.destLatitudes.add(RouteMapFragment.destinationIndex, destObj.getDouble("plat"));
                    }

                    if (destObj.has("plong")){
                        try {
                            RouteMapFragment.destLongitudes.remove(RouteMapFragment.destinationIndex);
                        } catch (Exception e) {
                            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
                        }
                        RouteMapFragment.destLongitudes.add(RouteMapFragment.destinationIndex, destObj.getDouble("plong"));
                    }

                    // A coordinate of exactly 0.0 counts as unset and leaves the camera where it
                    // is; the zoom here is 13, against 16 in BackStackListener.
                    if (RouteMapFragment.destLatitudes.get(RouteMapFragment.destinationIndex) != 0.0 && RouteMapFragment.destLongitudes.get(RouteMapFragment.destinationIndex) != 0.0) {
                        LatLng latLng = new LatLng(RouteMapFragment.destLatitudes.get(RouteMapFragment.destinationIndex), RouteMapFragment.destLongitudes.get(RouteMapFragment.destinationIndex));
                        RouteMapFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dismiss sits outside the try, so the dialog closes even when parsing throws
                // a JSONException.
                fragment.searchDialog.dialog.dismiss();
            }
        }


    }
}
