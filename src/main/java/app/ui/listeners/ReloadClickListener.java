package app.ui.listeners;

import android.view.View;

/**
 * Reopens the source-province picker on the route map.
 */
class ReloadClickListener implements View.OnClickListener {
    final RouteMapFragment fragment;

    ReloadClickListener(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSourceProvincePicker();
    }
}
