/*
 * Opens MyAddressActivity from a RouteMapFragment with source s and request_type fast; the address
 * screen gets no other extras from this listener.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.MyAddressActivity;

class OpenFastAddressListener implements View.OnClickListener {

    private final RouteMapFragment owner;

    OpenFastAddressListener(RouteMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getContext(), MyAddressActivity.class);
        i.putExtra("source", "s");
        i.putExtra("request_type", "fast");

        owner.startActivity(i);
    }
}
