package app.ui.list;

import android.util.Log;
import android.view.View;

import app.ui.listeners.RequestFragment;
import app.ui.listeners.RouteMapFragment;

import com.obnovan.bar.project.R;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.e_2;
import com.google.android.gms.maps.model.h_2;
import com.google.android.gms.maps.model.i_2;

import h.a.a_2;
import h.a.b_2;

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
        Log.i("_testII", holder.f() + "");

        a_2 temp = new a_2();
        for (int i = 0; i < holder.adapter.items.a(); i++) {
            if (i != holder.f()) {
                try {
                    temp.a(holder.adapter.items.a(i));
                } catch (b_2 e) {
                    e.printStackTrace();
                }
            }
        }
        holder.adapter.items = temp;
        RouteMapFragment.destinationsArray = temp;
        Log.i("_new_json_array", holder.adapter.items.toString());

        RequestFragment.requestTariff((String) null, (String) null);

        try {
            DestinationAdapter.receiverNames.remove(holder.f());
        } catch (Exception e) {
            Log.i("_catch", "receiverNameList has not this index to remove");
        }
        try {
            DestinationAdapter.receiverPhones.remove(holder.f());
        } catch (Exception e) {
            Log.i("_catch", "receiverPhoneList has not this index to remove");
        }
        Log.i("_receiver_name", DestinationAdapter.receiverNames.toString());
        Log.i("_receiver_phone", DestinationAdapter.receiverPhones.toString());

        //edit values for map
        RouteMapFragment.destLatitudes.remove(holder.f() + 1);
        RouteMapFragment.destLongitudes.remove(holder.f() + 1);

        //edit destination marker
        RouteMapFragment.destMarkers.get(holder.f() + 1).b();
        RouteMapFragment.destMarkers.remove(holder.f() + 1);

        //edit destination lines
        RouteMapFragment.routeLines.get(holder.f() + 1).a();
        try {
            RouteMapFragment.routeLines.get(holder.f() + 2).a();
            RouteMapFragment.routeLines.remove(holder.f() + 2);
        } catch (Exception e) {
            Log.i("_catch", "if deleted destination is the last, there is no line after it");
        }
        RouteMapFragment.routeLines.remove(holder.f() + 1);
        try {
            c_2 gMap = RouteMapFragment.googleMap;
            i_2 polylineOptions = new i_2();
            polylineOptions.a(
                    new LatLng(RouteMapFragment.destLatitudes.get(holder.f()),
                            RouteMapFragment.destLongitudes.get(holder.f())),
                    new LatLng(RouteMapFragment.destLatitudes.get(holder.f() + 1),
                            RouteMapFragment.destLongitudes.get(holder.f() + 1)));
            polylineOptions.a(6.0F);
            polylineOptions.a(holder.itemView.getResources().getColor(R.color.colorPrimary));
            polylineOptions.a(true);
            h_2 polyline = gMap.a(polylineOptions);
            RouteMapFragment.routeLines.add(holder.f() + 1, polyline);
        } catch (Exception e) {
            Log.i("_catch", "if deleted destination is the last, there is no destination after it");
        }
        RouteMapFragment.destinationIndex--;
        List<e_2> markers = RouteMapFragment.destMarkers;
        markers.get(markers.size() - 1).a("مقصد" + RouteMapFragment.destinationIndex);
        markers.get(markers.size() - 1).c();
        RouteMapFragment.destinationTitle.setText(
                "ثبت مقصد" + (RouteMapFragment.destinationIndex + 1));

        //refresh all view holders to true index
        for (int i = holder.f(); i < holder.adapter.items.a() + 1; i++) {
            RequestFragment.destinationAdapter.c(i);
            Log.i("_changed", i + " is changed");
        }

        Log.i("_remove_before", holder.f() + "");
        RequestFragment.destinationAdapter.e(holder.f());
        Log.i("_remove_after", holder.f() + "");
        Log.i("_new_multiple_des", RouteMapFragment.destLatitudes.toString());
    }

}
