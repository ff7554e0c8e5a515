/*
 * Collects a new user's name, national code, referral mobile and survey choices and submits them
 * with the token passed in the intent. onCreate binds views, reads "strToken" from the extras, and
 * at once sends a GET to the refer-text endpoint, handled by ReferRdpCallback and
 * ReferErrorCallback. The survey view and enter button get listener objects holding this activity.
 * SubmitTask shows a blocking progress dialog and then calls submitReferral, which POSTs the
 * collected fields to the set-refer endpoint.
 */
package com.obnovan.bar.project.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import app.ui.list.SurveyAdapter;
import com.obnovan.bar.project.javaClass.DeviceInfoBuilder;

public class EnterReferNumberActivity extends MainActivity {
    TextView userNameView;
    /**
     * Public and static: it points at the view of the most recently created instance.
     */
    public static TextView surveyView;
    EditText nameField;
    EditText nationalCodeField;
    EditText referralMobileField;
    Button enterButton;

    String referTextUrl;
    String submitUrl;

    /**
     * Set only from the "strToken" extra; stays null if the activity starts without extras.
     */
    String token;
    String name;
    String nationalCode;
    String referralMobile;
    /**
     * Must be non-null before submitReferral runs, since its isEmpty check decides whether
     * selected surveys are sent.
     */
    String surveyValue;

    com.obnovan.bar.project.customs.CustomDialogs dialogHelper;

    ProgressDialog progressDialog;

    private void submitReferral() {
        org.json.JSONObject jsonObjectReferral = new org.json.JSONObject();
        try {
            jsonObjectReferral.put("name", (Object) name);
            jsonObjectReferral.put("national_code", (Object) nationalCode);
            jsonObjectReferral.put("referral_mobile", (Object) referralMobile);
            org.json.JSONArray surveyArray = new org.json.JSONArray();
            // With surveyValue "" the survey array stays [] whatever SurveyAdapter.selectedSurveys
            // holds. Otherwise each selection becomes one object, e.g. selections ["a","b"] give
            // [{"item":"a"},{"item":"b"}].
            if (!surveyValue.isEmpty()) {
                for (int i = 0; i < SurveyAdapter.selectedSurveys.size(); i++) {
                    org.json.JSONObject surveyObject = new org.json.JSONObject();
                    surveyObject.put("item", (Object) SurveyAdapter.selectedSurveys.get(i));
                    surveyArray.put(surveyObject);
                }
            }
            // The "survey" key is always present, possibly as an empty array.
            jsonObjectReferral.put("survey", surveyArray);
            jsonObjectReferral.put("token", (Object) token);
            jsonObjectReferral.put("client_information", DeviceInfoBuilder.buildDeviceInfo());
            Log.i("_json_survey", jsonObjectReferral.toString());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is POST; replies go to ReferNumberResponseHandler and ReferNumberErrorHandler
        // with this activity.
        com.android.volley.toolbox.JsonObjectRequest referNumberSubmitReq = new com.android.volley.toolbox.JsonObjectRequest(1, submitUrl, jsonObjectReferral,
                new ReferNumberResponseHandler(this), new ReferNumberErrorHandler(this));
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(referNumberSubmitReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_refer_number_v2);
        userNameView = (TextView) findViewById(R.id.tv_user);
        surveyView = (TextView) findViewById(R.id.tv_survey);
        nameField = (EditText) findViewById(R.id.et_name);
        nationalCodeField = (EditText) findViewById(R.id.et_national_code);
        referralMobileField = (EditText) findViewById(R.id.et_referral_mobile);
        enterButton = (Button) findViewById(R.id.btn_enter);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        userNameView.setTypeface(typeface);

        referTextUrl = getResources().getString(R.string.server_url) + "users/refertext";
        submitUrl = getResources().getString(R.string.server_url) + "users/newuser_set_refer";

        dialogHelper = new com.obnovan.bar.project.customs.CustomDialogs(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            token = extras.getString("strToken");
            Log.i("_refer_token", token);
        }

        // Method 0 is GET with no body, sent once per onCreate; its reply is handled by
        // ReferRdpCallback.
        com.android.volley.toolbox.JsonObjectRequest getReferTextReq = new com.android.volley.toolbox.JsonObjectRequest(0, referTextUrl, null, new ReferRdpCallback(this), new ReferErrorCallback(this));
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(getReferTextReq);

        surveyView.setOnClickListener(new ReferNumberRetryListener(this));
        enterButton.setOnClickListener(new ReferNumberSubmitListener(this));
    }

    @SuppressLint("StaticFieldLeak")
    class SubmitTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            submitReferral();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EnterReferNumberActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
