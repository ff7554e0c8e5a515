/*
 * Builds a store link from the running package name. It tries the bazaar: scheme first and falls
 * back to the cafebazaar.ir web address when no app claims that scheme.
 */
package com.obnovan.bar.project.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the Bazaar store app, or on its web site when that app is not
 * installed. The page is the one of this package: no other store id is named in the project.
 */
class BazaarClickListener implements View.OnClickListener {
    final Activity activity;

    BazaarClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached when startActivity finds no activity for the bazaar: URI; the https form of
            // the same id then opens in a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/" + packageName)));
        }
    }
}
