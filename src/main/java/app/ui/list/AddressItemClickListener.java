/*
 * Applies a tapped saved address to whichever screen opened the address list, then closes that
 * list. MyAddressActivity.requestType picks the screen: "normal" writes to RequestFragment2's
 * static fields and widgets, and "fast" writes to RouteMapFragment's. MyAddressActivity.source
 * picks the side: "s" for source, "d" for destination. The chosen id is also stored in
 * MyAddressAdapter's static id fields. All of these are static and shared, so the fragment widgets
 * and the list activity must already be set when the tap happens.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import app.ui.listeners.RequestFragment2;
import app.ui.listeners.RouteMapFragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.activity.MyAddressActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * One instance is made per row holder. It reads holder.address at click time, so it acts on
 * whatever address bindAddress last stored, not on the one present when the listener was built.
 */
class AddressItemClickListener implements View.OnClickListener {
    final MyAddressAdapter.MyAddressHolder holder; final View itemView;
AddressItemClickListener(MyAddressAdapter.MyAddressHolder holder, View itemView) {this.holder = holder;this.itemView = itemView;}
    @Override
    public void onClick(View view) {
        // A requestType other than "normal" or "fast" changes no screen but still logs and closes
        // the list.
        switch (MyAddressActivity.requestType) {
            case "normal":
                // A source other than "s" or "d" leaves the form untouched.
                if (MyAddressActivity.source.equals("s")) {
                    RequestFragment2.sourceAddressType = "my_address";
                    MyAddressAdapter.sourceAddressId = holder.address.getId();
                    // The source branch resets arrivalAddressChanged, and the destination branch
                    // resets departureAddressChanged.
                    MapActivity.arrivalAddressChanged = false;
                    MyAddressAdapter.sourceAddress = holder.address.getDetail();
                    RequestFragment2.sourceProvince = holder.address.getProvinceId();
                    RequestFragment2.sourceCity = holder.address.getCityId();
                    RequestFragment2.sourceProvinceText.setText(holder.address.getProvinceName());
                    // Once the field is filled, its background is switched to the white drawable.
                    // The city field below gets the same drawable.
                    RequestFragment2.sourceProvinceText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.et_tv_bg_white));
                    RequestFragment2.sourceCityText.setText(holder.address.getCityName());
                    RequestFragment2.sourceCityText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.et_tv_bg_white));
                    RequestFragment2.sourceAddressInput.setText(holder.address.getDetail());
                } else if (MyAddressActivity.source.equals("d")) {
                    RequestFragment2.destinationAddressType = "my_address";
                    MyAddressAdapter.destinationAddressId = holder.address.getId();
                    MapActivity.departureAddressChanged = false;
                    MyAddressAdapter.destinationAddress = holder.address.getDetail();
                    RequestFragment2.destinationProvince = holder.address.getProvinceId();
                    RequestFragment2.destinationCity = holder.address.getCityId();
                    RequestFragment2.destinationProvinceText.setText(holder.address.getProvinceName());
                    RequestFragment2.destinationProvinceText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.et_tv_bg_white));
                    RequestFragment2.destinationCityText.setText(holder.address.getCityName());
                    RequestFragment2.destinationCityText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.et_tv_bg_white));
                    RequestFragment2.destinationAddressInput.setText(holder.address.getDetail());
                }
                break;

            case "fast":
                if (MyAddressActivity.source.equals("s")) {
                    // Unlike the normal form, only the id and the visible texts are set here; no
                    // province or city ids are stored.
                    RouteMapFragment.sourceSearchText = "my_address";
                    MyAddressAdapter.sourceAddressId = holder.address.getId();
                    // The province and city labels get a fixed Persian caption before the name.
                    RouteMapFragment.sourceProvinceText.setText("استان: " + holder.address.getProvinceName());
                    RouteMapFragment.sourceCityText.setText("شهر: " + holder.address.getCityName());
                    RouteMapFragment.sourceAddressEdit.setText(holder.address.getDetail());
                } else if (MyAddressActivity.source.equals("d")) {
                    RouteMapFragment.destinationSearchText = "my_address";
                    MyAddressAdapter.destinationAddressId = holder.address.getId();
                    RouteMapFragment.destProvinceText.setText("استان: " + holder.address.getProvinceName());
                    RouteMapFragment.destCityText.setText("شهر: " + holder.address.getCityName());
                    RouteMapFragment.destAddressEdit.setText(holder.address.getDetail());
                }
                // The camera move runs for both sides, and even when source matched neither,
                // because it reads only holder.address. Zoom level 16 is applied as a float.
                LatLng latLng = new LatLng(holder.address.getLatitude(), holder.address.getLongitude());
                RouteMapFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,16f));
                break;
        }
        Log.i("_log",holder.address.getId());
        Log.i("_log", MyAddressActivity.source);
        // Closes the activity saved by the most recently constructed MyAddressAdapter.
        MyAddressAdapter.activity.finish();

    }
}
