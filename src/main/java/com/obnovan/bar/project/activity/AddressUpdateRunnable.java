/*
 * Applies a reverse-geocoded address reply on the UI thread. run() first hands args[0] to
 * ServerResponseParser.parseAddressSource and then reads the parsed static fields back out. It
 * copies them into the static widgets and state of the screen that MasterNavigation.authToken
 * selects: RouteMapFragment for "map_fast" and RequestFragment2 for "map", while any other value
 * changes neither. Inside each case, ServerResponseParser.addressTypeName picks the source ("s")
 * or the destination ("d") half, and any other value changes nothing.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import app.ui.listeners.RequestFragment2;
import app.ui.listeners.RouteMapFragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

/**
 * Built by ViewUpdateListenerA with the listener's arguments. The owner gives access to the
 * navigation activity for drawable resources.
 */
class AddressUpdateRunnable implements Runnable{

    final ViewUpdateListenerA owner;
    /**
     * Raw socket payload. Only args[0] is read, through toString(), so an empty array throws
     * before anything is parsed.
     */
    final Object[] args;

    AddressUpdateRunnable(ViewUpdateListenerA owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_address", args[0].toString());
        Log.i("_address123", MasterNavigation.authToken);

        // Fills the static ServerResponseParser fields that every branch below reads, so this call
        // must come before the switch.
        ServerResponseParser.parseAddressSource(args[0].toString());

        // A switch on a String throws NullPointerException when authToken is null, so a value must
        // be set before this reply arrives. The map click listeners set it to "map" just before
        // they emit.
        switch (MasterNavigation.authToken) {

            case "map_fast":
                if (ServerResponseParser.addressTypeName.equals("s")) {
                    // Marks the source as picked on the map, fills both labels behind a fixed
                    // prefix, hides the three loaders and stores the province and city name/code
                    // pairs and the address text.
                    RouteMapFragment.sourceSearchText = "map";
                    RouteMapFragment.sourceProvinceText.setText("استان: " + ServerResponseParser.sourceProvince);
                    RouteMapFragment.sourceCityText.setText("شهر: " + ServerResponseParser.sourceCity);
                    RouteMapFragment.sourceProvinceLoader.setVisibility(View.INVISIBLE);
                    RouteMapFragment.sourceCityLoader.setVisibility(View.INVISIBLE);
                    RouteMapFragment.sourceAddressEdit.setText(ServerResponseParser.sourceAddress);
                    RouteMapFragment.sourceAddressLoader.setVisibility(View.INVISIBLE);

                    RouteMapFragment.sourceAddressEdit.setText(ServerResponseParser.sourceAddress);

                    RouteMapFragment.sourceProvinceName = ServerResponseParser.sourceProvince;
                    RouteMapFragment.sourceProvinceCode = ServerResponseParser.sourceProvinceId;

                    RouteMapFragment.sourceCityName = ServerResponseParser.sourceCity;
                    RouteMapFragment.sourceCityCode = ServerResponseParser.sourceCityId;

                    RouteMapFragment.sourceDetail = ServerResponseParser.sourceAddress;
                } else if (ServerResponseParser.addressTypeName.equals("d")) {
                    // Destination version of the source branch. The single dest* fields are filled
                    // only for index 0, while every index is kept in the parallel lists below.
                    RouteMapFragment.destinationSearchText = "map";
                    RouteMapFragment.destProvinceText.setText("استان: " + ServerResponseParser.destProvince);
                    RouteMapFragment.destCityText.setText("شهر: " + ServerResponseParser.destCity);
                    RouteMapFragment.destProvinceLoader.setVisibility(View.INVISIBLE);
                    RouteMapFragment.destCityLoader.setVisibility(View.INVISIBLE);
                    RouteMapFragment.destAddressEdit.setText(ServerResponseParser.destAddress);
                    RouteMapFragment.destAddressLoader.setVisibility(View.INVISIBLE);

                    // The scalar dest* fields mirror only the first destination. For example, with
                    // destinationIndex 2 they keep their earlier values while the lists change at
                    // position 2.
                    if(RouteMapFragment.destinationIndex == 0) {
                        RouteMapFragment.destProvinceName = ServerResponseParser.destProvince;
                        RouteMapFragment.destProvinceCode = ServerResponseParser.destProvinceId;

                        RouteMapFragment.destCityName = ServerResponseParser.destCity;
                        RouteMapFragment.destCityCode = ServerResponseParser.destCityId;

                        RouteMapFragment.destDetail = ServerResponseParser.destAddress;
                    }


                    // Replaces the entry at destinationIndex in five parallel lists that share one
                    // index. When remove throws, for example when the slot does not exist yet, the
                    // catch logs it and the adds below create the slot.
                    try {
                        RouteMapFragment.destProvinceNames.remove(RouteMapFragment.destinationIndex);
                        RouteMapFragment.destProvinceCodes.remove(RouteMapFragment.destinationIndex);
                        RouteMapFragment.destCityNames.remove(RouteMapFragment.destinationIndex);
                        RouteMapFragment.destCityCodes.remove(RouteMapFragment.destinationIndex);
                        RouteMapFragment.destDetails.remove(RouteMapFragment.destinationIndex);
                    } catch (Exception e) {
                        Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
                    }

                    // Inserts at destinationIndex. After a removal this refills the same slot;
                    // otherwise the index must be at most the list size, and when it equals the
                    // size the entry is appended.
                    RouteMapFragment.destProvinceNames.add(RouteMapFragment.destinationIndex, ServerResponseParser.destProvince);
                    RouteMapFragment.destProvinceCodes.add(RouteMapFragment.destinationIndex, ServerResponseParser.destProvinceId);

                    RouteMapFragment.destCityNames.add(RouteMapFragment.destinationIndex, ServerResponseParser.destCity);
                    RouteMapFragment.destCityCodes.add(RouteMapFragment.destinationIndex, ServerResponseParser.destCityId);

                    RouteMapFragment.destDetails.add(RouteMapFragment.destinationIndex, ServerResponseParser.destAddress);
                }
                break;
            case "map":

                if (ServerResponseParser.addressTypeName.equals("s")) {

                    // RequestFragment2 stores only the ids for province and city. Its views get
                    // the names plus a white background drawable from the navigation activity's
                    // resources.
                    RequestFragment2.sourceAddressType = "map";
                    RequestFragment2.sourceProvince = ServerResponseParser.sourceProvinceId;
                    RequestFragment2.sourceCity = ServerResponseParser.sourceCityId;

                    RequestFragment2.sourceProvinceText.setText(ServerResponseParser.sourceProvince);
                    RequestFragment2.sourceProvinceText.setBackground(owner.navigation.getResources().getDrawable(R.drawable.et_tv_bg_white));
                    RequestFragment2.sourceCityText.setText(ServerResponseParser.sourceCity);
                    RequestFragment2.sourceCityText.setBackground(owner.navigation.getResources().getDrawable(R.drawable.et_tv_bg_white));
                    RequestFragment2.sourceAddressInput.setText(ServerResponseParser.sourceAddress);

                } else if (ServerResponseParser.addressTypeName.equals("d")) {

                    // Destination version of the source branch above, using the parsed dest*
                    // fields.
                    RequestFragment2.destinationAddressType = "map";
                    RequestFragment2.destinationProvince = ServerResponseParser.destProvinceId;
                    RequestFragment2.destinationCity = ServerResponseParser.destCityId;

                    RequestFragment2.destinationProvinceText.setText(ServerResponseParser.destProvince);
                    RequestFragment2.destinationProvinceText.setBackground(owner.navigation.getResources().getDrawable(R.drawable.et_tv_bg_white));
                    RequestFragment2.destinationCityText.setText(ServerResponseParser.destCity);
                    RequestFragment2.destinationCityText.setBackground(owner.navigation.getResources().getDrawable(R.drawable.et_tv_bg_white));
                    RequestFragment2.destinationAddressInput.setText(ServerResponseParser.destAddress);

                }

                break;
        }

    }
}
