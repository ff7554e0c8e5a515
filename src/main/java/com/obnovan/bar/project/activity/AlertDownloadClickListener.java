/*
 * Click handler that launches InstallActivityOld with an explicit intent whose context is the
 * EnterPhoneNumberActivity passed in at construction, without finishing that activity.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.view.View;

/**
 * The "get the app only from trusted sources" notice: opens the screen with the store links,
 * keeping phone entry on the back stack.
 */
class AlertDownloadClickListener implements View.OnClickListener {
    final EnterPhoneNumberActivity activity;

    AlertDownloadClickListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, InstallActivityOld.class));
    }
}
