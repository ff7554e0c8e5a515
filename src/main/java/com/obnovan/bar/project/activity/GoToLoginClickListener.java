/*
 * Opens LoginActivity with no extras, so it shows the form without signing in automatically. This
 * screen is not finished and stays on the back stack.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.view.View;

class GoToLoginClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    GoToLoginClickListener(RegisterActivity regActivity) {
        activity = regActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
