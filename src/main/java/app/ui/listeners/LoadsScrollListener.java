/*
 * Scroll listener for the all-loads list in LoadsFragment3 that logs scroll metrics and, once the
 * list reaches its bottom, requests the next page over MasterNavigation.socket. It reads the
 * static LoadsFragment3.loadsRecycler rather than the recyclerView argument. It shares pageNumber,
 * progressBar and FilterFragment's filter state through static fields.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class LoadsScrollListener
        extends RecyclerView.OnScrollListener{

    final LoadsFragment3 owner;

    LoadsScrollListener(LoadsFragment3 owner){
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);

        // This only logs. Any exception, such as a recycler that is not yet set, is swallowed.
        try{
            Log.i("_rv_scroll1",
                    LoadsFragment3.loadsRecycler.computeVerticalScrollOffset()
                            + " from " + LoadsFragment3.loadsRecycler.computeVerticalScrollExtent()
                            + " " + LoadsFragment3.loadsRecycler.computeVerticalScrollRange());
        }catch (Exception e){

        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        try{
            Log.i("_rv_scroll2",
                    LoadsFragment3.loadsRecycler.computeVerticalScrollOffset()
                            + " from " + LoadsFragment3.loadsRecycler.computeVerticalScrollExtent()
                            + " " + LoadsFragment3.loadsRecycler.computeVerticalScrollRange()
                            + MasterNavigation.connected);

            // list scrolled to the very bottom: request the next page
            if(LoadsFragment3.loadsRecycler.computeVerticalScrollOffset()
                    +LoadsFragment3.loadsRecycler.computeVerticalScrollExtent()
                    == LoadsFragment3.loadsRecycler.computeVerticalScrollRange()
                    && !MasterNavigation.connected){

                // This is reached only when offset plus extent equals range, for example 1200 +
                // 800 = 2000, and MasterNavigation.connected is false.
                LoadsFragment3.progressBar.setVisibility(View.VISIBLE);

                JSONObject requestObject = new JSONObject();
                try {
                    // The request asks for pageNumber + 1 and the counter is increased afterwards.
                    // With pageNumber 1, page 2 is requested and pageNumber becomes 2.
                    requestObject.put("page", LoadsFragment3.pageNumber + 1);

                    if (FilterFragment.filterActive) {
                        requestObject.put("filter", FilterFragment.filterJson);
                    }
                }catch (JSONException e){
                    // A JSON error is printed, and the request is still emitted with whatever
                    // fields were set.
                    e.printStackTrace();
                }

                LoadsFragment3.pageNumber++;

                MasterNavigation.socket.emit("get_loads" , requestObject);

            }

        }catch (Exception e){

        }

    }

}
