/*
 * Sign-up screen. onCreate binds the views, builds the signup URL, asks for location and storage
 * permissions and wires the buttons to their click listeners. A sign-up runs through SignUpTask:
 * it shows a blocking progress dialog on the UI thread, then calls signUp on a background thread.
 * signUp posts the phone number and password as JSON with Volley, and the response and error
 * listeners receive this activity.
 */
package com.obnovan.bar.project.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;

public class RegisterActivity extends MainActivity {

    public static androidx.appcompat.app.AppCompatActivity instance;
    EditText phoneField , passwordField , repeatPasswordField;
    Button registerButton , goToLoginButton;
    CustomDialogs dialogHelper;
    String phoneNumber , password , repeatPassword , url;
    /**
     * Request code sent with the permission request and checked again in
     * onRequestPermissionsResult to recognise that request's answer.
     */
    final int permissionRequestCode = 1234;
    ProgressDialog progressDialog;
    RelativeLayout downloadLayout;

    /**
     * onPreExecute runs on the UI thread before doInBackground, so the progress dialog is already
     * showing when signUp starts its request.
     */
    class SignUpTask extends AsyncTask<String , String , String> {

        @Override
        protected String doInBackground(String... strings) {
            signUp();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RegisterActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getString(R.string.str_progress_bar_dialog));
            // Not cancelable, so back or an outside tap cannot dismiss the dialog while the
            // request is pending.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    private void requestPermissions(){
        // checkSelfPermission returns 0 when granted and -1 when denied, so the sum is non-zero
        // when either is missing. For example, granted plus denied gives 0 + -1 = -1, and both
        // permissions are requested again.
        if (androidx.core.content.ContextCompat.checkSelfPermission( RegisterActivity.this, "android.permission.ACCESS_FINE_LOCATION") + androidx.core.content.ContextCompat.checkSelfPermission( RegisterActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != 0)
            androidx.core.app.ActivityCompat.requestPermissions( this
                    , new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.READ_EXTERNAL_STORAGE"}
                    , permissionRequestCode);
    }

    private void signUp(){
        org.json.JSONObject jo = new org.json.JSONObject();
        // A JSONException from put is only printed; the request is still sent with whatever fields
        // were added before it.
        try {
            jo.put("mobile" , phoneNumber);
            jo.put("password" , password);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // method 1 is POST
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest( 1,
                url,
                jo,
                new RegisterResponseListener(this) ,
                new RegisterErrorListener(this)
        );
        // Each sign-up creates a new request queue; Volley delivers the reply to the listeners on
        // the main thread.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(request);
        Log.i("_sign_up" , jo.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        instance = this;
        phoneField = (EditText) findViewById(R.id.et_register_phone);
        passwordField = (EditText) findViewById(R.id.et_password);
        repeatPasswordField = (EditText) findViewById(R.id.et_repeat_password);
        registerButton = (Button) findViewById(R.id.btn_phone_register);
        goToLoginButton = (Button) findViewById(R.id.btn_go_to_login);
        downloadLayout = (RelativeLayout) findViewById(R.id.rel_download);
        dialogHelper = new CustomDialogs(this);
        // The server base from resources plus "users/signup" gives the endpoint that signUp posts
        // to.
        url = getString(R.string.server_url) + "users/signup";
        requestPermissions();
        downloadLayout.setOnClickListener(new DownloadClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        goToLoginButton.setOnClickListener(new GoToLoginClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            int acceptFineLocation = grantResults[0];
            int readEx = grantResults[1];
        }
    }
}
