/*
 * While the map moves, blanks the province, city and address fields of the side being edited and
 * shows their loaders. It uses the same branch test as CameraMoveListener, which asks for the
 * address of the new point once the camera stops.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

class MapLoadingListener implements GoogleMap.OnCameraMoveListener {
    final RouteMapFragment owner;
    MapLoadingListener(RouteMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCameraMove() {
        if (owner.pickingSource){
            owner.sourceProvinceText.setText("");
            owner.sourceCityText.setText("");
            owner.sourceProvinceLoader.setVisibility(View.VISIBLE);
            owner.sourceCityLoader.setVisibility(View.VISIBLE);

            owner.sourceAddressEdit.setText("");
            owner.sourceAddressLoader.setVisibility(View.VISIBLE);
        } else if (owner.sourceMarked || owner.destinationMarked || owner.extraDestinationMarked){
            // With no source picking and no marker set, neither side changes.
            owner.destProvinceText.setText("");
            owner.destCityText.setText("");
            owner.destProvinceLoader.setVisibility(View.VISIBLE);
            owner.destCityLoader.setVisibility(View.VISIBLE);

            owner.destAddressEdit.setText("");
            owner.destAddressLoader.setVisibility(View.VISIBLE);
        }
    }
}
