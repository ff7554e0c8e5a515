/*
 * On a pull-to-refresh of TransactionListFragment, sets its static refreshing flag and then asks
 * the server for account details, sending an empty JSON object over the shared socket.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.project.activity.MasterNavigation;

class RefreshAccountListener implements SwipeRefreshLayout.OnRefreshListener {

    private final TransactionListFragment owner;

    RefreshAccountListener(TransactionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        TransactionListFragment.refreshing = true;
        MasterNavigation.socket.emit("get_account_detail", "{}");
    }
}
