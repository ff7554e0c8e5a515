/*
 * Lets the user enter a phone number and either request a login code or ask for a support call.
 * onCreate binds views, builds the two endpoint URLs from R.string.server_url, clears stored users
 * when opened after an expired token, and attaches listener objects that each receive this
 * activity. LoginTask shows a blocking progress dialog and then, depending on pendingAction,
 * queues a POST to one endpoint. Replies go to PhoneSendCodeCallback or CallCenterCallback and to
 * the matching error listeners, which also receive this activity.
 */
package com.obnovan.bar.project.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import app.user.db.UserDbHelper;
import com.obnovan.bar.project.javaClass.DeviceInfoBuilder;

public class EnterPhoneNumberActivity extends MainActivity {
    /**
     * Static, so it holds the last instance created until another onCreate replaces it.
     */
    public static androidx.appcompat.app.AppCompatActivity activeInstance;
    TextView userNameView;
    TextView alertView;
    EditText phoneField;
    LinearLayout alertLayout;
    Button continueButton;
    Button callButton;
    ImageView logoView;
    com.obnovan.bar.project.customs.CustomDialogs dialogHelper;

    String mobileNumber;
    ProgressDialog progressDialog;
    final int permissionRequestCode = 1234;
    String loginUrl;
    String callSupportUrl;

    /**
     * Selects the request LoginTask sends: "code" for the login code, "call" for support. Any
     * other value, including the initial empty string, sends nothing.
     */
    String pendingAction = "";
    int retryCount = 0;

    /**
     * Built at field initialisation and given this activity; its message handling lives in
     * ResendCodeHandler.
     */
    @SuppressLint("HandlerLeak") Handler handler = new ResendCodeHandler(this);

    /**
     * Asks the Google Play services ProviderInstaller to install or update the security provider;
     * both Play services exceptions are printed and the screen carries on.
     */
    private void startSmsRetriever(androidx.appcompat.app.AppCompatActivity activity) {
        try {
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(activity);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    private void requestLoginCode() {
        org.json.JSONObject jsonObjectLogin = new org.json.JSONObject();
        try {
            // The cast picks put(String, Object); a null mobileNumber removes the key, so the body
            // then carries only client_information.
            jsonObjectLogin.put("mobile", (Object) mobileNumber);
            jsonObjectLogin.put("client_information", DeviceInfoBuilder.buildDeviceInfo());
            Log.i("_json_object_phone", jsonObjectLogin.toString());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // Volley method 1 is POST. Each call builds a new request queue, and Volley delivers the
        // reply on the main thread to the two callbacks, which get this activity.
        com.android.volley.toolbox.JsonObjectRequest sendCodeReq = new com.android.volley.toolbox.JsonObjectRequest(1, loginUrl, jsonObjectLogin, new PhoneSendCodeCallback(this), new PhoneSendCodeErrorCallback(this));
        com.android.volley.toolbox.Volley.newRequestQueue(EnterPhoneNumberActivity.this).add(sendCodeReq);
    }

    private void requestCallSupport() {
        // POST with no body; success goes to CallCenterCallback and failures to
        // EnterPhoneErrorListener.
        com.android.volley.toolbox.JsonObjectRequest callSupportReq = new com.android.volley.toolbox.JsonObjectRequest(1, callSupportUrl, null, new CallCenterCallback(this), new EnterPhoneErrorListener(this));
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(callSupportReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone_number_v2);
        activeInstance = this;
        userNameView = (TextView) findViewById(R.id.tv_user);
        phoneField = (EditText) findViewById(R.id.et_phone);
        alertLayout = (LinearLayout) findViewById(R.id.lin_alert_download);
        alertView = (TextView) alertLayout.findViewById(R.id.tv_alert);
        callButton = (Button) findViewById(R.id.btn_call);
        continueButton = (Button) findViewById(R.id.btn_continue);
        logoView = (ImageView) findViewById(R.id.iv_logo);

        alertView.setText(getResources().getString(R.string.tv_alert_download));

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        userNameView.setTypeface(typeface);
        phoneField.setTypeface(typeface);

        loginUrl = getString(R.string.server_url) + "users/login";
        callSupportUrl = getString(R.string.server_url) + "members/login_call_support";

        if (android.os.Build.VERSION.SDK_INT < 21) {
            startSmsRetriever(this);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String source = extras.getString("source");
            if (source != null) {
                // A launch with source "expiredToken" calls deleteAllUsers before the screen is
                // used; missing extras or a missing source skip this.
                if (source.equals("expiredToken")) {
                    Log.i("expiredToken", "token was expired");
                    UserDbHelper db = new UserDbHelper(EnterPhoneNumberActivity.this);
                    db.deleteAllUsers();
                }
            }
        }

        continueButton.setEnabled(false);
        // Places the cursor after any text already in the field.
        phoneField.setSelection(phoneField.length());
        dialogHelper = new com.obnovan.bar.project.customs.CustomDialogs(this);

        logoView.setOnClickListener(new PhoneClickCounter(this));

        alertLayout.setOnClickListener(new AlertDownloadClickListener(this));

        phoneField.addTextChangedListener(new PhoneNumberTextWatcher(this));

        continueButton.setOnClickListener(new PhoneContinueClickListener(this));

        callButton.setOnClickListener(new PhoneCallClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers only request code 1234 with at least two results; entries follow the order of
        // the permissions array passed to the request.
        if (requestCode == permissionRequestCode && grantResults.length >= 2) {
            int receiveSMS = grantResults[0];
            int readSMS = grantResults[1];
        }
    }

    @SuppressLint("StaticFieldLeak")
    class LoginTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            if (pendingAction.equals("code")) {
                requestLoginCode();
            } else if (pendingAction.equals("call")) {
                requestCallSupport();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EnterPhoneNumberActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
