/*
 * Click handler that starts InstallActivityOld from the given RegisterActivity. The register
 * screen is not finished, so back returns to it.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.view.View;

/**
 * "Get the drivers' app" on the registration screen: opens the screen with the store links,
 * keeping registration on the back stack.
 */
class DownloadClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    DownloadClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, InstallActivityOld.class));
    }
}
