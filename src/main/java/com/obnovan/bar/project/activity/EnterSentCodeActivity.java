/*
 * Lets the user enter the code sent after the phone-number step, or ask for it by call. onCreate
 * binds views, shows the "strDetail" text, stores the "phoneNumber" extra, starts the Play
 * services SMS Retriever, prepares an SMS_RETRIEVED receiver and starts a one-second countdown
 * tick. The receiver is registered in onResume and removed in onPause, so it listens only while
 * the screen is in front. CodeSubmitTask shows a blocking progress dialog and, by pendingAction,
 * POSTs either the code to login_confirm or a call request to login_send_call.
 */
package com.obnovan.bar.project.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import app.user.db.User;
import app.user.db.UserDbHelper;
import com.obnovan.bar.project.javaClass.DeviceInfoBuilder;
import com.obnovan.bar.project.receiver.SmsBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class EnterSentCodeActivity extends MainActivity {
    /**
     * Static handle replaced by each onCreate, pointing at the newest instance.
     */
    public static androidx.appcompat.app.AppCompatActivity activeInstance;
    TextView userNameView;
    TextView detailView;
    TextView countDownMinuteDView;
    TextView countDownMinuteYView;
    TextView countDownSecondDView;
    TextView countDownSecondYView;
    TextView twoPointsView;
    TextView getCodeTitleView;
    EditText sentCodeField;
    LinearLayout countDownLayout;
    Button getCodeButton;
    RelativeLayout callLayout;

    String sentCode;
    String phoneNumber;
    String confirmUrl;
    String callUrl;
    ProgressDialog progressDialog;
    com.obnovan.bar.project.customs.CustomDialogs dialogHelper;

    /**
     * "code" submits the typed code and "call" asks for a call; any other value, including the
     * initial "", makes CodeSubmitTask queue nothing.
     */
    String pendingAction = "";
    Handler handler;
    Runnable countDownRunnable;
    /**
     * Set to 60 * 1000 = 60000 ms in onCreate, before startCountDown; CountDownRunnable is given
     * this activity and so has access to it.
     */
    long countDownMillis;
    List<User> users = new ArrayList<>();
    List<User> callList = new ArrayList<>();
    UserDbHelper retrieverHelper;

    private IntentFilter smsFilter;
    private SmsBroadcastReceiver smsReceiver;

    /**
     * Only builds the filter and receiver and attaches SmsCodeReceivedListener. Registration
     * happens in onResume, which always follows onCreate, so both fields are set by then.
     */
    private void registerSmsReceiver() {

        smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.setListener(new SmsCodeReceivedListener(this));
    }

    /**
     * Sends the mobile number, the typed code from sentCode and device info; phoneNumber is
     * whatever the "phoneNumber" extra held.
     */
    private void submitCode() {
        org.json.JSONObject jsonObjectLogin = new org.json.JSONObject();
        try {
            jsonObjectLogin.put("mobile", (Object) phoneNumber);
            jsonObjectLogin.put("code", (Object) sentCode);
            jsonObjectLogin.put("client_information", DeviceInfoBuilder.buildDeviceInfo());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is POST; replies go to ConfirmCodeResponseListener and
        // ConfirmCodeErrorListener.
        com.android.volley.toolbox.JsonObjectRequest requestLogin = new com.android.volley.toolbox.JsonObjectRequest(1, confirmUrl, jsonObjectLogin, new ConfirmCodeResponseListener(this), new ConfirmCodeErrorListener(this));
        com.android.volley.toolbox.Volley.newRequestQueue(EnterSentCodeActivity.this).add(requestLogin);
    }

    private void requestCall() {
        org.json.JSONObject jsonObjectCall = new org.json.JSONObject();
        try {
            jsonObjectCall.put("mobile", (Object) phoneNumber);
            jsonObjectCall.put("client_information", DeviceInfoBuilder.buildDeviceInfo());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Success goes to CallRequestSuccessListener, which shows the server's detail text and
        // closes progressDialog.
        com.android.volley.toolbox.JsonObjectRequest reqCall = new com.android.volley.toolbox.JsonObjectRequest(1, callUrl, jsonObjectCall, new CallRequestSuccessListener(this), new EnterSentCodeErrorListener(this));
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(reqCall);
    }

    /**
     * The retriever listens for a matching SMS for a limited time; a match is broadcast as
     * SMS_RETRIEVED, which the receiver built in registerSmsReceiver picks up.
     */
    private void startSmsRetriever() {
        com.google.android.gms.auth.api.phone.SmsRetriever.getClient(EnterSentCodeActivity.this)
                .startSmsRetriever();
    }

    /**
     * The new Handler binds to the calling thread's looper, which is the main thread when called
     * from onCreate. The first tick runs 1000 ms later; any further ticks are up to
     * CountDownRunnable.
     */
    public void startCountDown() {
        handler = new Handler();
        countDownRunnable = new CountDownRunnable(this);
        handler.postDelayed(countDownRunnable, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_sent_code_v2);
        activeInstance = this;
        userNameView = (TextView) findViewById(R.id.tv_user);
        detailView = (TextView) findViewById(R.id.tv_detail_from_server);
        countDownMinuteDView = (TextView) findViewById(R.id.tv_count_down_minute_d);
        countDownMinuteYView = (TextView) findViewById(R.id.tv_count_down_minute_y);
        countDownSecondDView = (TextView) findViewById(R.id.tv_count_down_second_d);
        countDownSecondYView = (TextView) findViewById(R.id.tv_count_down_second_y);
        twoPointsView = (TextView) findViewById(R.id.tv_two_points);
        getCodeTitleView = (TextView) findViewById(R.id.tv_get_code_title);
        sentCodeField = (EditText) findViewById(R.id.et_sent_code);
        countDownLayout = (LinearLayout) findViewById(R.id.lin_count_down);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        callLayout = (RelativeLayout) findViewById(R.id.rel_call);
        countDownMillis = 60 * 1000;

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        userNameView.setTypeface(typeface);
        sentCodeField.setTypeface(typeface);
        getCodeTitleView.setTypeface(typeface);

        confirmUrl = getResources().getString(R.string.server_url) + "users/login_confirm";
        callUrl = getResources().getString(R.string.server_url) + "users/login_send_call";

        dialogHelper = new com.obnovan.bar.project.customs.CustomDialogs(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            String detail = extras.getString("strDetail");
            if (detail != null){
                detailView.setText(detail);
            }
            phoneNumber = extras.getString("phoneNumber");
        }

        startSmsRetriever();
        registerSmsReceiver();

        callLayout.setEnabled(false);

        sentCodeField.addTextChangedListener(new SentCodeTextWatcher(this));

        getCodeButton.setOnClickListener(new CallCodeClickListener(this));

        // getCodeButton and callLayout each get their own CallCodeClickListener instance.
        callLayout.setOnClickListener(new CallCodeClickListener(this));

        startCountDown();
    }

    @SuppressLint("StaticFieldLeak")
    class CodeSubmitTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            if (pendingAction.equals("code")){
                submitCode();
            } else
            if (pendingAction.equals("call")){
                requestCall();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EnterSentCodeActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume. Unregistering a receiver that is not registered throws
        // IllegalArgumentException, and this pairing matches every pause to an earlier resume.
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the receiver and filter made in registerSmsReceiver during onCreate.
        registerReceiver(smsReceiver, smsFilter);
    }

}
