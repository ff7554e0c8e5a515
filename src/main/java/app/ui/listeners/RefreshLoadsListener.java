/*
 * On swipe-to-refresh, marks the loads fragment as refreshing, resets its paging to page 1, clears
 * the shared paused flag and asks the socket for the user's loads.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.project.activity.MasterNavigation;

class RefreshLoadsListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyLoadsFragment owner;

    RefreshLoadsListener(MyLoadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshing = true;
        owner.pageNumber = 1;
        MasterNavigation.paused = false;
        MasterNavigation.socket.emit("get_my_loads", "{}");
    }
}
