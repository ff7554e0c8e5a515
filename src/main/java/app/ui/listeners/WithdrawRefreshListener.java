/*
 * On pull to refresh, marks TransactionFragment as refreshing and sends "get_my_withdrawals" again
 * with an empty JSON object over the shared socket.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.project.activity.MasterNavigation;

class WithdrawRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TransactionFragment fragment;

    WithdrawRefreshListener(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TransactionFragment.refreshing = true;
        MasterNavigation.socket.emit("get_my_withdrawals", "{}");
    }
}
