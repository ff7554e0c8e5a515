/*
 * Swipe-to-refresh handler for LoadsFragment3. It restarts paging at page 1, marks the list as
 * refreshing, clears MasterNavigation.connected, and emits get_loads with an empty JSON object as
 * text, carrying no page or filter.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.project.activity.MasterNavigation;

class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final LoadsFragment3 owner;

    PageRefreshListener(LoadsFragment3 owner){
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        LoadsFragment3.isRefreshing = true;
        LoadsFragment3.pageNumber = 1;
        MasterNavigation.connected= false;
        MasterNavigation.socket.emit("get_loads" , "{}");
    }

}
