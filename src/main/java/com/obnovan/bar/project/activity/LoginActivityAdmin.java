/*
 * Signs an administrator in by POSTing username, password and a client_information object to
 * users/gettokenforadmins; LoginResponseListener2 and LoginErrorListener2 receive the reply.
 * AdminLoginTask shows a non-cancelable progress dialog, then requestAdminLogin queues the Volley
 * request. username and userPassword are read but never assigned in this class, so they must be
 * set before the task runs.
 */
package com.obnovan.bar.project.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.DeviceInfoBuilder;

import app.user.db.User;
import app.user.db.UserDbHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityAdmin extends MainActivity {
    EditText phoneEdit, passwordEdit;
    Button enterButton;

    UserDbHelper repository;
    CustomDialogs messageBox;
    ProgressDialog progressDialog;

    List<User> pendingItems = new ArrayList<>();
    List<User> cachedItems = new ArrayList<>();

    String username, userPassword, loginUrl;

    /**
     * A failed Google Play services provider update is only printed, and the activity carries on.
     */
    private void updateSecurityProvider(AppCompatActivity activity) {
        try {
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(activity);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    private void requestAdminLogin() {
        org.json.JSONObject loginSubmitObject = new org.json.JSONObject();

        try {
            loginSubmitObject.put("username", (Object) username);
            loginSubmitObject.put("password", (Object) userPassword);

            // Device information
            loginSubmitObject.put("client_information", DeviceInfoBuilder.buildDeviceInfo());

            // Logs the request body, password left out.
            org.json.JSONObject loggedObject = new org.json.JSONObject(loginSubmitObject.toString());
            // The copy is rebuilt from a serialized string, so removing password here leaves
            // loginSubmitObject intact for the request.
            loggedObject.remove("password");
            Log.i("_json", loggedObject.toString());
        } catch (org.json.JSONException e) {
            // If any put fails, the partly filled object is still sent.
            e.printStackTrace();
        }
        // Method 1 is a POST request
        com.android.volley.toolbox.JsonObjectRequest loginRequest = new com.android.volley.toolbox.JsonObjectRequest(1, loginUrl, loginSubmitObject, new LoginResponseListener2(this), new LoginErrorListener2(this));
        // A new request queue is created on each call, and replies reach the listeners on the main
        // thread.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(loginRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_admin);

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        enterButton = (Button) findViewById(R.id.btn_enter);
        loginUrl = getString(R.string.server_url) + "users/gettokenforadmins";

        // Set bold font on the input fields
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

        // Typeface.createFromAsset throws if the font file is missing, so that file must ship
        // under assets/fonts.
        phoneEdit.setTypeface(typeface);
        passwordEdit.setTypeface(typeface);

        // Update android security provider
        if (android.os.Build.VERSION.SDK_INT < 21) {
            updateSecurityProvider(LoginActivityAdmin.this);
        }

        // Set cursor at the end of phoneEdit
        phoneEdit.setSelection(phoneEdit.length());
        messageBox = new CustomDialogs(this);

        // Set listeners
        enterButton.setOnClickListener(new LoginAdminClickListener(this));
    }

    /**
     * Silences lint's StaticFieldLeak check for this inner task, which holds an implicit reference
     * to the activity.
     */
    @SuppressLint("StaticFieldLeak")
    class AdminLoginTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Request admin login from server
            requestAdminLogin();
            // Returns at once, because the request itself runs on Volley's threads.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Stored in the activity's progressDialog field. Nothing in this class dismisses it.
            progressDialog = new ProgressDialog(LoginActivityAdmin.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
}
