/*
 * On swipe-to-refresh, sets the point fragment's static refreshing flag and emits "get_my_points"
 * with an empty JSON object on the shared MasterNavigation socket.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.project.activity.MasterNavigation;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PointFragment owner;

    RefreshListener(PointFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onRefresh()
    {
        PointFragment.refreshing = true;

        MasterNavigation.socket.emit("get_my_points", "{}");
    }
}
