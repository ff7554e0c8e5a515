package com.obnovan.bar.project.activity;

import android.util.Log;

/**
 * On a network error while sending the phone number, shows the error dialog and closes the
 * progress dialog.
 */
class EnterPhoneErrorListener implements c.a.a.s.a_2 {
    final EnterPhoneNumberActivity activity;

    EnterPhoneErrorListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x ex) {
        Log.i("post", "error : " + ex.getMessage());
        activity.dialogHelper.showErrorDialog();
        activity.progressDialog.dismiss();
    }
}
