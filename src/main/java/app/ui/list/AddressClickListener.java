/*
 * Centres the shared map on a tapped address search result, then closes the search UI and the soft
 * keyboard. It reads static fields of RouteMapFragment, so those must be set before any tap.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.listeners.RouteMapFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class AddressClickListener implements View.OnClickListener {

    final SearchAddressAdapter.AddressViewHolder holder;

    AddressClickListener(SearchAddressAdapter.AddressViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Coordinates come from the address bound most recently, not from construction time,
        // because the listener is attached once per holder and the holder is rebound to other
        // rows.
        holder.latitude = holder.address.getLatitude();
        holder.longitude = holder.address.getLongitude();
        LatLng selected = new LatLng(holder.latitude , holder.longitude);
        RouteMapFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selected , 16.0F));
        RouteMapFragment.searchResults.setVisibility(View.GONE);
        RouteMapFragment.searchLoader.setVisibility(View.INVISIBLE);
        InputMethodManager inputManager = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
}
