/*
 * Click handler that opens the Play Store details page through an ACTION_VIEW intent. The id in
 * the link is the running app's own package name read at click time, so the link follows the
 * package the app is installed under.
 */
package com.obnovan.bar.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page on Google Play. The page is the one of this package: no other store id is
 * named anywhere in the project.
 */
class GooglePlayClickListener implements View.OnClickListener {
    final Activity activity;

    GooglePlayClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
