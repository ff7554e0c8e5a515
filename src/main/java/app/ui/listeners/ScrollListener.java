/*
 * Endless-scroll trigger for the second loads list. When a scroll lands exactly at the end of the
 * list and MasterNavigation.connected is false, it shows the bottom progress bar and calls
 * loadRequests.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.activity.MasterNavigation;

class ScrollListener extends RecyclerView.OnScrollListener {
    private final LoadsFragment2 owner;
    ScrollListener(LoadsFragment2 oa) {
        super();
        this.owner = oa;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState){
        super.onScrollStateChanged(recyclerView, newState);
        try {
            // Logging only. Any exception is swallowed.
            Log.i("_test", owner.recyclerView.computeVerticalScrollOffset() + " from " + owner.recyclerView.computeVerticalScrollExtent() + " " + owner.recyclerView.computeVerticalScrollRange());
        } catch (Exception e) {
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        try {
            Log.i("_test", owner.recyclerView.computeVerticalScrollOffset() + " from " + owner.recyclerView.computeVerticalScrollExtent() + " " + owner.recyclerView.computeVerticalScrollRange() + MasterNavigation.connected);

            // The end test is offset plus extent equal to range, for example 1400 + 600 == 2000.
            // Every onScrolled event that lands there calls loadRequests again.
            if ((owner.recyclerView.computeVerticalScrollOffset() + owner.recyclerView.computeVerticalScrollExtent() == owner.recyclerView.computeVerticalScrollRange()) && !MasterNavigation.connected){

                owner.progressBar.setVisibility(View.VISIBLE);
                owner.loadRequests();
            }
        } catch (Exception e){

        }

    }
}
