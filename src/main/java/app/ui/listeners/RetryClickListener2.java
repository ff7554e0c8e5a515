/*
 * On click, tells the route-map fragment to open its destination-province picker.
 */
package app.ui.listeners;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final RouteMapFragment owner;

    RetryClickListener2(RouteMapFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.showDestinationProvincePicker();
    }
}
