/*
 * Handles a pick in RouteMapFragment's source province list. It copies the row's shown name and id
 * into the fragment, updates the province label and clears the city. The province's JSON record
 * then supplies its code, name and coordinates, the map camera moves there and the search dialog
 * closes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class ProvinceItemClickListener2 implements AdapterView.OnItemClickListener {
   final RouteMapFragment owner;

   ProvinceItemClickListener2(RouteMapFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
      // The name and id are read from the tapped row's views, not from the adapter by position.
      TextView nameText = (TextView)itemView.findViewById(R.id.tv_lv_item);
      this.owner.sourceAddressHint = nameText.getText().toString();
      TextView idText = (TextView)itemView.findViewById(R.id.tv_lv_item_id);
      this.owner.sourceProvinceHint = idText.getText().toString();
      RouteMapFragment.sourceProvinceText.setText("استان: " + this.owner.sourceAddressHint);
      RouteMapFragment.sourceCityText.setText("");

      for (int index = 0; index < ServerResponseParser.provinceIds.size(); index++) {
         if (ServerResponseParser.provinceIds.get(index).equals(this.owner.sourceProvinceHint)) {
            try {
               // The record is taken from provinceJson at the same index the id had in
               // provinceIds, so both lists must keep the same order.
               org.json.JSONObject province = new org.json.JSONArray(ServerResponseParser.provinceJson).getJSONObject(index);
               RouteMapFragment.sourceProvinceCode = province.getString("_id");
               RouteMapFragment.sourceProvinceName = province.getString("provincename");
               this.owner.pendingLat = province.optDouble("plat", 0);
               this.owner.pendingLng = province.optDouble("plong", 0);
               // Coordinates are overwritten only when present, so a record without them keeps the
               // previous source point.
               if (province.has("plat")) {
                  RouteMapFragment.sourceLat = this.owner.pendingLat;
               }

               if (province.has("plong")) {
                  RouteMapFragment.sourceLng = this.owner.pendingLng;
               }

               // The camera moves, at zoom 13, only when both coordinates are non-zero.
               if (RouteMapFragment.sourceLat != 0.0D && RouteMapFragment.sourceLng != 0.0D) {
                  LatLng latLng = new LatLng(RouteMapFragment.sourceLat, RouteMapFragment.sourceLng);
                  RouteMapFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));
               }
            } catch (org.json.JSONException jsonException) {
               jsonException.printStackTrace();
            }

            // The dialog is dismissed for every matching id, even when parsing failed; if no id
            // matches, the dialog stays open.
            this.owner.searchDialog.dialog.dismiss();
         }
      }

   }
}
