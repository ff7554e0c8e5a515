/*
 * Shows the wallet's withdrawal list. On view creation it finds its views, stores them in static
 * fields, shows the loading indicator and asks the server for withdrawals over MasterNavigation's
 * socket with the event "get_my_withdrawals". Code outside this class reaches the list, adapter,
 * indicator and empty text through these static fields. Pull to refresh sets refreshing and sends
 * the same event again.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.list.WithdrawAdapter;

public class TransactionFragment extends Fragment {

    /**
     * Set to true by WithdrawRefreshListener before the request is sent again.
     */
    public static boolean refreshing;
    /**
     * Static so that code outside the fragment can update the views. Each new view creation
     * overwrites them.
     */
    public static RecyclerView transactionsList;
    public static WithdrawAdapter transactionsAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText;
    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    CustomDialogs progressHelper;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_layout, container, false);
        // The root must be focusable and focused to receive the back key through
        // TransactionKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new TransactionKeyListener(TransactionFragment.this));

        transactionsList = view.findViewById(R.id.rv_transactions);
        loadingIndicator = view.findViewById(R.id.av_loading_transaction);
        emptyText = view.findViewById(R.id.tv_empty_rv);
        refreshLayout = view.findViewById(R.id.srl_transaction);
        coordinatorLayout = view.findViewById(R.id.coordinator_refresh);
        progressHelper = new CustomDialogs(getActivity());



        loadingIndicator.show();

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new WithdrawRefreshListener(this));

        // The payload is an empty JSON object. The indicator is shown first so that it is visible
        // while waiting.
        MasterNavigation.socket.emit("get_my_withdrawals", "{}");

        return view;

    }


}
