/*
 * Deletes one destination row and keeps every shared copy of the destinations in step. That covers
 * the adapter's JSON items, RouteMapFragment's array, coordinate lists, markers and route lines,
 * and the receiver name and phone lists. All indexes come from the holder's current adapter
 * position, read before notifyItemRemoved; the stored position is only logged. The map lists run
 * one index ahead of the adapter rows, so row p matches map entry p+1.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import app.ui.listeners.RequestFragment;
import app.ui.listeners.RouteMapFragment;

import com.obnovan.bar.project.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

class RemoveDestinationListener implements View.OnClickListener {

    final DestinationAdapter.DestinationHolder holder;
    final int position;

    RemoveDestinationListener(DestinationAdapter.DestinationHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.i("_testII", position + "");
        Log.i("_testII", holder.getAdapterPosition() + "");

        // Copies every item except the clicked row into a new array; that same array is then
        // shared with RouteMapFragment, so both see the shorter list.
        JSONArray temp = new JSONArray();
        for (int i = 0; i < holder.adapter.items.length(); i++) {
            if (i != holder.getAdapterPosition()) {
                try {
                    temp.put(holder.adapter.items.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        holder.adapter.items = temp;
        RouteMapFragment.destinationsArray = temp;
        Log.i("_new_json_array", holder.adapter.items.toString());

        RequestFragment.requestTariff((String) null, (String) null);

        try {
            // Names and phones use the row's index; a missing entry is logged and skipped.
            DestinationAdapter.receiverNames.remove(holder.getAdapterPosition());
        } catch (Exception e) {
            Log.i("_catch", "receiverNameList has not this index to remove");
        }
        try {
            DestinationAdapter.receiverPhones.remove(holder.getAdapterPosition());
        } catch (Exception e) {
            Log.i("_catch", "receiverPhoneList has not this index to remove");
        }
        Log.i("_receiver_name", DestinationAdapter.receiverNames.toString());
        Log.i("_receiver_phone", DestinationAdapter.receiverPhones.toString());

        //edit values for map
        RouteMapFragment.destLatitudes.remove(holder.getAdapterPosition() + 1);
        // Latitudes and longitudes are both removed at p+1 so the coordinate pairs stay aligned.
        RouteMapFragment.destLongitudes.remove(holder.getAdapterPosition() + 1);

        //edit destination marker
        RouteMapFragment.destMarkers.get(holder.getAdapterPosition() + 1).remove();
        // The list entry is dropped only after Marker.remove() has already taken the marker off
        // the map.
        RouteMapFragment.destMarkers.remove(holder.getAdapterPosition() + 1);

        //edit destination lines
        RouteMapFragment.routeLines.get(holder.getAdapterPosition() + 1).remove();
        // The line at p+2 is removed before the one at p+1 so that index p+2 still points at the
        // following line. When the deleted destination is last, no such line exists and the
        // failure is logged.
        try {
            RouteMapFragment.routeLines.get(holder.getAdapterPosition() + 2).remove();
            RouteMapFragment.routeLines.remove(holder.getAdapterPosition() + 2);
        } catch (Exception e) {
            Log.i("_catch", "if deleted destination is the last, there is no line after it");
        }
        RouteMapFragment.routeLines.remove(holder.getAdapterPosition() + 1);
        // After removal, points p and p+1 are the neighbours of the deleted point, so a geodesic
        // line joins them and takes slot p+1. For example, coordinates o, a, b, c with row 1
        // deleted (b at index 2) leave o, a, c, and the new line runs from a to c. If the deleted
        // row was last, get(p+1) fails and no line is drawn.
        try {
            GoogleMap gMap = RouteMapFragment.googleMap;
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.add(
                    new LatLng(RouteMapFragment.destLatitudes.get(holder.getAdapterPosition()),
                            RouteMapFragment.destLongitudes.get(holder.getAdapterPosition())),
                    new LatLng(RouteMapFragment.destLatitudes.get(holder.getAdapterPosition() + 1),
                            RouteMapFragment.destLongitudes.get(holder.getAdapterPosition() + 1)));
            polylineOptions.width(6.0F);
            polylineOptions.color(holder.itemView.getResources().getColor(R.color.colorPrimary));
            polylineOptions.geodesic(true);
            Polyline polyline = gMap.addPolyline(polylineOptions);
            RouteMapFragment.routeLines.add(holder.getAdapterPosition() + 1, polyline);
        } catch (Exception e) {
            Log.i("_catch", "if deleted destination is the last, there is no destination after it");
        }
        // The counter drops by one. The last marker is retitled with the new count, and the title
        // view shows the number of the next destination to add.
        RouteMapFragment.destinationIndex--;
        List<Marker> markers = RouteMapFragment.destMarkers;
        markers.get(markers.size() - 1).setTitle("مقصد" + RouteMapFragment.destinationIndex);
        markers.get(markers.size() - 1).showInfoWindow();
        RouteMapFragment.destinationTitle.setText(
                "ثبت مقصد" + (RouteMapFragment.destinationIndex + 1));

        //refresh all view holders to true index
        for (int i = holder.getAdapterPosition(); i < holder.adapter.items.length() + 1; i++) {
            // items has already shrunk, so the loop runs from p up to the old last index; with
            // four rows and row 1 deleted, rows 1, 2 and 3 are refreshed.
            RequestFragment.destinationAdapter.notifyItemChanged(i);
            Log.i("_changed", i + " is changed");
        }

        Log.i("_remove_before", holder.getAdapterPosition() + "");
        // The adapter position is still valid here because notifyItemRemoved has not yet run.
        RequestFragment.destinationAdapter.notifyItemRemoved(holder.getAdapterPosition());
        Log.i("_remove_after", holder.getAdapterPosition() + "");
        Log.i("_new_multiple_des", RouteMapFragment.destLatitudes.toString());
    }

}
