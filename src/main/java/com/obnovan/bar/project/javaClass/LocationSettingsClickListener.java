/*
 * Positive-button handler for the location prompt: it opens the system location-source settings
 * screen using the Context the LocationService was built with.
 */
package com.obnovan.bar.project.javaClass;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final LocationService owner;

    LocationSettingsClickListener(LocationService owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        owner.context.startActivity(intent);
    }
}
