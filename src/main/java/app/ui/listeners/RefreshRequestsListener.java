/*
 * Swipe-to-refresh handler that sets LoadsFragment.pendingRefresh and emits get_my_requests with
 * an empty JSON object on the shared MasterNavigation socket.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.project.activity.MasterNavigation;

class RefreshRequestsListener implements SwipeRefreshLayout.OnRefreshListener {
    private final LoadsFragment fragment;

    RefreshRequestsListener(LoadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LoadsFragment.pendingRefresh = true;
        MasterNavigation.socket.emit("get_my_requests", "{}");
    }
}
