/*
 * Draws nearby drivers on the waiting screen's map from a JSON array payload. For each driver it
 * reads lat, long and type. It starts a MarkerTask with the image URL of the first driverLoads
 * entry whose type key matches, and adds a map marker with a blank icon at the same spot. After
 * the loop the camera animates to a box around every marker added in this call.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.WaitingFragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class NearbyDriversUpdater implements Runnable{

	final Object[] args;
	final NearbyDriversCallback callback;

	NearbyDriversUpdater(NearbyDriversCallback callback, Object[] args) {
		this.callback = callback;
		this.args = args;
	}

	public void run(){
		Log.i("_nearby_drivers", args[0].toString());
		// This list collects only this call's markers, so the camera bounds cover just the current
		// batch.
		ArrayList<Marker> markers= new ArrayList<>();
		try {
			String serverImageName;
			// A parse error here, or a missing field below, throws JSONException and ends the
			// loop. Markers already added stay on the map, and the camera is not moved.
			JSONArray driversDataObject = new JSONArray(args[0].toString());
			for(int i=0; i<driversDataObject.length(); i++){
				JSONObject driver = driversDataObject.getJSONObject(i);
				double latitude = driver.getDouble("lat");
				double longitude = driver.getDouble("long");
				String typeKey = driver.getString("type");
				LatLng position = new LatLng(latitude, longitude);
				// The search stops at the first matching type key. A driver whose type matches no
				// load still gets the blank marker, but no MarkerTask.
				for(int j=0; j<ServerResponseParser.driverLoads.size(); j++){
					if(ServerResponseParser.driverLoads.get(j).getTypeKey().equals(typeKey)){
						serverImageName = callback.navigation.getResources().getString(R.string.server_url) + "images/" + ServerResponseParser.driverLoads.get(j).getImageName();
						new MasterNavigation.MarkerTask(position, serverImageName).execute();
						break;
					}
				}
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(position);
				Marker gMapMarker = WaitingFragment.googleMap.addMarker(markerOptions);
				gMapMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_blank));
				markers.add( gMapMarker );
			}
			// zoom to show all markers
			try {
				// If there are no drivers, no point is included and build() throws
				// IllegalStateException. The inner catch logs that there is no online driver.
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				for (Marker marker : markers)
					builder.include(marker.getPosition());
				// 200 is the padding in pixels between the bounds and the map edges.
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 200);
				WaitingFragment.googleMap.animateCamera(cu);
			}catch(Exception e){  Log.i("_catch", "there is no online driver");  }
		} catch (JSONException e) {e.printStackTrace();}
	}
}
