/*
 * Shows the user's saved addresses in a list filled from the server. onCreate binds the views,
 * records where the screen was opened from and for which request type, shows the loading
 * indicator, and emits get_my_addresses on MasterNavigation's shared socket. MasterNavigation
 * binds the matching response_my_addresses event to its myAddressesListener. The views and this
 * instance are kept in static fields, so code outside the activity can reach them without holding
 * an instance.
 */
package com.obnovan.bar.project.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.list.MyAddressAdapter;

import com.obnovan.bar.project.R;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

public class MyAddressActivity extends MainActivity {

    ImageView backButton;

    /**
     * Set only when the intent has extras, so an opening without extras keeps the values of the
     * previous opening.
     */
    public static String source,requestType;
    public static boolean isLoading;
    public static Activity activeInstance;
    public static RecyclerView addressList;
    public static MyAddressAdapter addressAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyView;
    public static SwipeRefreshLayout swipeRefresh;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);

        backButton = (ImageView) findViewById(R.id.iv_back);
        addressList = (RecyclerView) findViewById(R.id.rv_my_address);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.av_loading_my_address);
        emptyView = (TextView) findViewById(R.id.tv_empty_rv);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_my_address);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_refresh);

        if (getIntent().getExtras() != null){

            source = getIntent().getExtras().getString("source");
            requestType = getIntent().getExtras().getString("request_type");
        }

        // activeInstance and the static views always refer to the newest instance, since each
        // onCreate rebinds them.
        activeInstance = this;
        loadingIndicator.show();

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        swipeRefresh.setOnRefreshListener(new MyAddressRefreshListener(this));

        backButton.setOnClickListener(new MyAddressCloseListener(this));

        // Requires MasterNavigation.socket to exist already. The emit carries no payload, and the
        // loading indicator shown above is not hidden in this class.
        MasterNavigation.socket.emit("get_my_addresses");

    }
}
