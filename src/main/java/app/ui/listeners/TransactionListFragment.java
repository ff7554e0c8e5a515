/*
 * Shows the account's transaction list. onCreateView inflates the layout, stores its views in
 * static fields, shows the loading indicator and asks the server for account details over the
 * shared socket. A pull-to-refresh repeats that request through RefreshAccountListener, which also
 * sets refreshing.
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

import app.ui.list.TransactionsAdapter;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

public class TransactionListFragment extends Fragment {

    /**
     * These are static, so they can be reached without a fragment instance; each onCreateView
     * overwrites them with the newest views.
     */
    public static RecyclerView transactions;
    public static TransactionsAdapter adapter;
    public static AVLoadingIndicatorView loadingView;
    public static TextView emptyView;
    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    /**
     * RefreshAccountListener sets this to true; nothing in this class resets it.
     */
    public static boolean refreshing = false;
    CustomDialogs dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.transaction_layout, container, false);
        // A view only receives key events while it has focus, so the root takes focus for
        // BackKeyListener6 to see the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener6(this));

        transactions = rootView.findViewById(R.id.rv_transactions);
        loadingView = rootView.findViewById(R.id.av_loading_transaction);
        emptyView = rootView.findViewById(R.id.tv_empty_rv);
        refreshLayout = rootView.findViewById(R.id.srl_transaction);
        coordinatorLayout = rootView.findViewById(R.id.coordinator_refresh);
        dialog = new CustomDialogs(getActivity());

        loadingView.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new RefreshAccountListener(this));
        MasterNavigation.socket.emit("get_account_detail", "{}");

        return rootView;
    }
}
