package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.R;

import net.http.client.NetworkException;
import net.http.client.Response;

/**
 * Reports a failed code-verification request to the user and closes the progress dialog.
 */
class EnterSentCodeErrorListener implements Response.ErrorCallback {
    final EnterSentCodeActivity activity;

    EnterSentCodeErrorListener(EnterSentCodeActivity enterSentCodeActivity) {
        this.activity = enterSentCodeActivity;
    }

    @Override
    public void onError(NetworkException networkException) {
        Log.i("post", "error : "+ networkException.getMessage());
        this.activity.dialogHelper.showMessage(this.activity.getString(R.string.str_connect_error));
        // The dialog is dismissed after the message so the error is not hidden behind it.
        this.activity.progressDialog.dismiss();
    }
}
