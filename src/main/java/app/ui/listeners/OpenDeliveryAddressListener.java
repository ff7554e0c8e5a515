/*
 * Opens MyAddressActivity from a RouteMapFragment for a fast request with source set to d;
 * OpenFastAddressListener does the same with source s, so this extra is what tells the two apart.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.MyAddressActivity;

class OpenDeliveryAddressListener implements View.OnClickListener {

    private final RouteMapFragment owner;

    OpenDeliveryAddressListener(RouteMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getContext(), MyAddressActivity.class);
        i.putExtra("source", "d");
        i.putExtra("request_type", "fast");

        owner.startActivity(i);
    }
}
