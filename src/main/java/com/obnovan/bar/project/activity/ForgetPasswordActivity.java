/*
 * Resets a forgotten password in two server calls keyed by the mobile number. The first step POSTs
 * the mobile number to users/forgotpassword. The second POSTs the mobile number, the temporary
 * password and the new password to users/resetpassword. ForgetPasswordTask shows a blocking
 * progress dialog and picks the call from pendingAction. onCreate hides the reset-password section
 * and wires the register button, passing this activity to its listener.
 */
package com.obnovan.bar.project.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnovan.bar.project.R;

public class ForgetPasswordActivity extends MainActivity {
    /**
     * Static, replaced by each onCreate with the newest instance.
     */
    public static androidx.appcompat.app.AppCompatActivity activeInstance;
    EditText phoneField;
    EditText sentPasswordField;
    EditText newPasswordField;
    EditText newPasswordRepeatField;
    Button registerButton;
    Button enterButton;
    LinearLayout resetPasswordLayout;
    com.obnovan.bar.project.customs.CustomDialogs dialogHelper;

    String registerUrl;
    String resetUrl;

    String mobileNumber;
    String tempPassword;
    String newPassword;
    /**
     * Not part of either request body.
     */
    String repeatPassword;

    ProgressDialog progressDialog;

    /**
     * "register" sends the forgot-password request and "enter" sends the reset; the initial "" or
     * any other value sends neither.
     */
    String pendingAction = "";

    private void requestForgotPassword() {
        org.json.JSONObject jsonObjectForgot = new org.json.JSONObject();
        try {
            // The forgot-password body has only "mobile"; no device information is attached here.
            jsonObjectForgot.put("mobile", (Object) mobileNumber);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Method 1 is POST; success goes to ForgetPasswordVerifyListener and failures to
        // ForgetPasswordErrorListener.
        com.android.volley.toolbox.JsonObjectRequest reqForgotPass = new com.android.volley.toolbox.JsonObjectRequest(1, registerUrl, jsonObjectForgot, new ForgetPasswordVerifyListener(this), new ForgetPasswordErrorListener(this));
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(reqForgotPass);
    }

    private void resetPassword() {
        org.json.JSONObject jsonObjectReset = new org.json.JSONObject();
        try {
            jsonObjectReset.put("mobile", (Object) mobileNumber);
            jsonObjectReset.put("temp_pass", (Object) tempPassword);
            jsonObjectReset.put("new_password", (Object) newPassword);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Reset replies use their own pair of listeners, ForgetPasswordResultListener and
        // ForgetPasswordConnectionErrorListener.
        com.android.volley.toolbox.JsonObjectRequest resetReq = new com.android.volley.toolbox.JsonObjectRequest(1, resetUrl, jsonObjectReset, new ForgetPasswordResultListener(this), new ForgetPasswordConnectionErrorListener(this));
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(resetReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        activeInstance = this;
        phoneField = (EditText) findViewById(R.id.et_phone);
        sentPasswordField = (EditText) findViewById(R.id.et_sent_password);
        newPasswordField = (EditText) findViewById(R.id.et_new_password);
        newPasswordRepeatField = (EditText) findViewById(R.id.et_new_password_repeat);
        registerButton = (Button) findViewById(R.id.btn_phone_register);
        enterButton = (Button) findViewById(R.id.btn_enter);
        resetPasswordLayout = (LinearLayout) findViewById(R.id.lin_reset_pass);

        // The reset fields start hidden, so only the phone step is visible when the screen opens.
        resetPasswordLayout.setVisibility(View.GONE);

        registerUrl = getResources().getString(R.string.server_url) + "users/forgotpassword";
        resetUrl = getResources().getString(R.string.server_url) + "users/resetpassword";

        dialogHelper = new com.obnovan.bar.project.customs.CustomDialogs(this);

        registerButton.setOnClickListener(new ForgetPasswordRegisterListener(this));
    }

    /**
     * onPreExecute puts up the non-cancelable dialog on the UI thread before doInBackground queues
     * the request. Volley then sends it and delivers the reply on the main thread.
     */
    class ForgetPasswordTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            if (pendingAction.equals("register")) {
                requestForgotPassword();
            } else if (pendingAction.equals("enter")) {
                resetPassword();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ForgetPasswordActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
