/*
 * Signs a user in by POSTing a username and password as JSON to the users/gettoken endpoint
 * through Volley; LoginResponseListener and LoginErrorListener handle the reply. When started with
 * a non-null source extra, it signs in at once through LoginTask. For "fromSignUp" it uses the
 * phone and password extras, and for "expiredToken" it clears the stored users first. Without such
 * an extra it only attaches the click listeners. LoginTask shows a non-cancelable progress dialog
 * on the UI thread before the request is queued.
 */
package com.obnovan.bar.project.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;

import app.user.db.User;
import app.user.db.UserDbHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends MainActivity {
    EditText userNameEdit, passwordEdit;
    Button enterButton;
    UserDbHelper repository;
    CustomDialogs messageBox;
    TextView forgetPasswordText;
    ProgressDialog progressDialog;

    List<User> pendingItems = new ArrayList<>();
    List<User> cachedItems = new ArrayList<>();

    /**
     * source starts as "" but is replaced by the extra, which may be null. loginUrl is filled in
     * onCreate before any request.
     */
    String phoneNumber, passwordExtra, source = "";
    String loginUrl, username, userPassword;

    private void updateSecurityProvider(AppCompatActivity activity) {
        try {
            // Updates the platform security provider through Google Play services. On failure the
            // trace is printed and requests continue with the existing provider.
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(activity);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    private void requestLogin(String rawUsername, String rawPassword) {
        org.json.JSONObject loginObject = new org.json.JSONObject();

        try {
            // The arguments are used only while the fields are still null, so values set earlier
            // win. After sign-up, phoneNumber and passwordExtra fill the fields; otherwise "" and
            // "" are sent unless the fields were already set.
            if (username == null) {
                username = rawUsername;
            }
            if (userPassword == null) {
                userPassword = rawPassword;
            }

            loginObject.put("username", (Object) username);
            loginObject.put("password", (Object) userPassword);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is a POST request
        com.android.volley.toolbox.JsonObjectRequest loginRequest = new com.android.volley.toolbox.JsonObjectRequest(1, loginUrl, loginObject, new LoginResponseListener(this), new LoginErrorListener(this));
        // Builds a new request queue on every call. Volley runs the request off the main thread
        // and delivers the reply to the listeners on the main thread.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(loginRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        userNameEdit = (EditText) findViewById(R.id.et_login_user_name);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        enterButton = (Button) findViewById(R.id.btn_enter);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);
        loginUrl = getResources().getString(R.string.server_url) + "users/gettoken";

        // Update android security provider
        if (Build.VERSION.SDK_INT < 21) {
            updateSecurityProvider(LoginActivity.this);
        }

        messageBox = new CustomDialogs(this);

        // Get the values passed to this activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            source = extras.getString("source");
            phoneNumber = extras.getString("phoneNumber");
            passwordExtra = extras.getString("password");

            if (source != null) {
                // For an expired token, deleteAllUsers is called on a fresh helper before signing
                // in again.
                if (source.equals("expiredToken")) {
                    Log.i("expiredToken", "token was expired");
                    UserDbHelper helper = new UserDbHelper(this);
                    helper.deleteAllUsers();
                }

                // Request login from server
                new LoginTask().execute();
            }
        }

        // Set listeners
        enterButton.setOnClickListener(new LoginClickListener(this));
        // The listeners are attached whether or not an automatic sign-in started.
        forgetPasswordText.setOnClickListener(new ForgetPasswordClickListener(this));
    }

    /**
     * onPreExecute shows the dialog on the UI thread. doInBackground only queues the Volley
     * request, so it returns null at once, and onPostExecute is not overridden.
     */
    class LoginTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Check source and request login from server
            if (source.equals("fromSignUp")) {
                requestLogin(phoneNumber, passwordExtra);
            } else {
                requestLogin("", "");
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LoginActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
}
