package app.ui.listeners;

import android.view.View;

/**
 * Button that asks the home screen to request location permission again.
 */
class ResetClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ResetClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestLocationPermission();
    }
}
