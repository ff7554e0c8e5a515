/*
 * Paging scroll listener for the member's loads list. When the list reaches its very end and
 * MasterNavigation is not paused, it shows the progress bar and emits get_my_loads for the next
 * page, adding the saved filter when one is active. It reads the static MyLoadsFragment.loadsList
 * rather than the RecyclerView passed in.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class VerticalScrollListener
        extends RecyclerView.OnScrollListener {
    final MyLoadsFragment owner;

    VerticalScrollListener(MyLoadsFragment owner) {
        this.owner = owner;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int position) {
        // Only logs the scroll metrics; any exception, such as a null loadsList, is swallowed.
        super.onScrollStateChanged(recyclerView, position);
        try {
            Log.i("_rv_scroll1", MyLoadsFragment.loadsList.computeVerticalScrollOffset() + " from " + MyLoadsFragment.loadsList.computeVerticalScrollExtent() + " " + MyLoadsFragment.loadsList.computeVerticalScrollRange());
        } catch (Exception e) {
        }
    }

    public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
        try {
            Log.i("_rv_scroll2", MyLoadsFragment.loadsList.computeVerticalScrollOffset() + " from " + MyLoadsFragment.loadsList.computeVerticalScrollExtent() + " " + MyLoadsFragment.loadsList.computeVerticalScrollRange() + MasterNavigation.paused);
            // The end is detected when offset plus extent equals range; for example, offset 1200,
            // extent 800 and range 2000 trigger a load. A list shorter than the screen (offset 0,
            // extent equal to range) also matches.
            if (MyLoadsFragment.loadsList.computeVerticalScrollOffset() + MyLoadsFragment.loadsList.computeVerticalScrollExtent() == MyLoadsFragment.loadsList.computeVerticalScrollRange()) {
                if (!MasterNavigation.paused) {
                    MyLoadsFragment.progressBar.setVisibility(View.VISIBLE);
                    JSONObject localJsonObject = new JSONObject();
                    try {
                        // Asks for the page after the current one. For example, with pageNumber 1
                        // the request names page 2, and the line below then sets pageNumber to 2
                        // without waiting for a reply.
                        localJsonObject.put("page", MyLoadsFragment.pageNumber + 1);
                        // The filter built by FilterFragment.sendFilter is reused as is, so later
                        // pages match the first one.
                        if (FilterFragment.filterActive) {
                            localJsonObject.put("filter", FilterFragment.filterJson);
                        }
                    } catch (JSONException localJsonException) {
                        localJsonException.printStackTrace();
                    }
                    MyLoadsFragment.pageNumber = (1 + MyLoadsFragment.pageNumber);
                    // The event name matches the one FilterFragment emits for the my_loads scope,
                    // so these requests take the same socket route.
                    MasterNavigation.socket.emit("get_my_loads", localJsonObject);
                }
            }
        } catch (Exception localException) {
        }
    }
}
