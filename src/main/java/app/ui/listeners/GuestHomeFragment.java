/*
 * Home screen for users who are not logged in. On creation it inflates the layout, attaches
 * listener objects to the buttons and layouts, and fires two Volley requests: one for load request
 * counts and one for ads. The responses go to callback classes, each of which is given this
 * fragment. The host activity and the ads pager sit in static fields, shared by all instances and
 * overwritten on each onCreateView. RefreshTask shows a non-cancelable progress dialog and then
 * runs callSupport from its background method.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.tmall.ultraviewpager.UltraViewPager;

public class GuestHomeFragment extends Fragment {
    Button registerButton, requestButton;

    LinearLayout noticeLayout;
    RelativeLayout supportLayout;

    /**
     * Holds the activity from the latest onCreateView, not a per-instance value.
     */
    public static AppCompatActivity activity;

    TextView noticeText;

    ProgressDialog progressDialog;

    /**
     * Static like activity, so any later onCreateView replaces it.
     */
    public static UltraViewPager adsPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guest_home_layout, container, false);
        activity = (AppCompatActivity) getActivity();

        // The root takes focus so it receives key events, which go to DoubleBackExitKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new DoubleBackExitKeyListener(this));

        noticeText = (TextView) view.findViewById(R.id.tv_notice_all_req_nolog);
        noticeLayout = (LinearLayout) view.findViewById(R.id.lin_all_notice);
        requestButton = (Button) view.findViewById(R.id.btn_request_vehicle_quick);
        registerButton = (Button) view.findViewById(R.id.btn_go_to_reg);
        supportLayout = (RelativeLayout) view.findViewById(R.id.rel_support);

        adsPager = view.findViewById(R.id.ads_view_pager);

        // Built from the current activity, before any listener that might use it is attached.
        helper = new CustomDialogs(getActivity());

        loadRequestCounts();
        // loadAds must run after adsPager is assigned above, because it configures that pager.
        loadAds();

        registerButton.setOnClickListener(new EnterPhoneClickListener(this));
        requestButton.setOnClickListener(new EnterPhoneClickListener2(this));
        noticeLayout.setOnClickListener(new OpenLoadsClickListener(this));
        supportLayout.setOnClickListener(new RefreshClickListener(this));
        return view;
    }

    CustomDialogs helper;

    public void loadAds(){
        String url = getResources().getString(R.string.server_url_2) + "users/get_app_ads_nologin";
        adsPager.initIndicator();
        // Indicator style is set in one chain. The dot radius is 3dp converted to pixels for this
        // display, for example 9 px at density 3.0.
        adsPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL).setGravity(53).setMargin(0, 15, 15, 0).setFocusColor(getResources().getColor(R.color.colorPrimaryDark)).setNormalColor(-1).setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        // build() must follow the configuration chain, or the settings are not applied to the
        // indicator.
        adsPager.getIndicator().build();
        adsPager.setInfiniteLoop(true);

        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url, new AdsLoadListener(this), new AdErrorListener(this));

        // Each call creates a new request queue instead of reusing one.
        Volley.newRequestQueue(getContext()).add(stringRequest);

    }

    /**
     * POSTs with no body parameters. The reply goes to CallCenterResponseListener and any failure
     * to ErrorResponseListener.
     */
    private void callSupport() {
        String url = getResources().getString(R.string.server_url) + "members/nologin_call_support";
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, url, new CallCenterResponseListener(this), new ErrorResponseListener(this));

        Volley.newRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * onPreExecute runs on the UI thread and shows the dialog. doInBackground only queues the
     * Volley request, so it returns at once, and onPostExecute adds nothing beyond the superclass.
     */
    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            callSupport();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getContext(), R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * POST with no parameters. NumberCallback gets the counts response and ErrorLogListener gets
     * any failure.
     */
    public void loadRequestCounts(){

        String url = getResources().getString(R.string.server_url) + "get_load_requests_counts";
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, url, new NumberCallback(this), new ErrorLogListener(this));


        Volley.newRequestQueue(getContext()).add(stringRequest);
    }

}
