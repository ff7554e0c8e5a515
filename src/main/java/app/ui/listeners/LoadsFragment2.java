/*
 * Shows load requests in a RecyclerView, fetched from the server page by page. On creation it does
 * one of two things. When the static pageFilter is "back", it restores the list already held in
 * ServerResponseParser.pendingLoads. Otherwise it resets the page counter and that list, then
 * calls loadRequests. loadRequests posts a LoadRequestsPageRequest to a shared Volley queue that
 * is created on first use, with LoadRequestsResponse and LoadRequestsErrorListener as callbacks.
 * Listeners in this package read and change the public view fields directly.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.ui.list.LoadsAdapter;

public class LoadsFragment2 extends Fragment {

    public RecyclerView recyclerView;
    public LoadsAdapter adapter;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView emptyView, emptyFilterView;
    /**
     * Shared with LoadRequestsPageRequest, which increments it before each send. 0 means no page
     * has been requested yet.
     */
    public static int pageNumber = 0;
    RelativeLayout filterLayout;
    ImageView filterIcon;
    TextView titleView;
    /**
     * Read in onCreateView. The value "back" restores the cached list instead of fetching it
     * again.
     */
    public static String pageFilter = "";
    RelativeLayout filterGuideLayout;
    public ProgressBar progressBar;
    public boolean refreshing = false;
    /**
     * Static, so every instance reuses one queue. It is built from the application context rather
     * than the activity.
     */
    private static com.android.volley.RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loads_layout_v2, container, false);

        // The view must be focusable and focused to receive the key events that the back-key
        // listener handles.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener3(this));

        recyclerView         = (RecyclerView) view.findViewById(R.id.recycler_view_loads);
        loadingIndicator     = (AVLoadingIndicatorView) view.findViewById(R.id.av_loading_load);
        emptyView            = (TextView) view.findViewById(R.id.tv_empty_rv);
        emptyFilterView      = (TextView) view.findViewById(R.id.tv_empty_filter);
        progressBar          = (ProgressBar) view.findViewById(R.id.progress_bar_load_wait);

        filterLayout      = (RelativeLayout) view.findViewById(R.id.rel_filter);
        filterIcon        = (ImageView) view.findViewById(R.id.iv_filter);
        titleView         = (TextView) view.findViewById(R.id.tv_page_title);
        titleView.setText("همه درخواست ها");

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Black.ttf");
        titleView.setTypeface(typeface);

        filterGuideLayout = (RelativeLayout) view.findViewById(R.id.rel_filter_guide) ;

        // The filter row is hidden, and the loading indicator shows until one of the two paths
        // below decides what happens next.
        filterLayout.setVisibility(View.INVISIBLE);
        loadingIndicator.show();

        // Restore path: the indicator shown just above is hidden again at once, and the adapter is
        // bound to the existing list.
        if (pageFilter.equals("back"))
        {
            loadingIndicator.hide();
            adapter = new LoadsAdapter(getContext(), ServerResponseParser.pendingLoads);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Scrolls to the position stored in the adapter's static refreshCount rather than to
            // the top.
            recyclerView.scrollToPosition(LoadsAdapter.refreshCount);

            Log.i("Page", " back : " + ServerResponseParser.pendingLoads.size());
            Log.i("Page", " back : " + String.valueOf(pageNumber));
        }
        else
        {
            // Fresh start: the counter and the shared list are reset before the fetch, so that
            // fetch sends page 1.
            pageNumber = 0;
            ServerResponseParser.pendingLoads = new ArrayList<>();
            loadRequests();
        }

        // The scroll listener is attached on both paths.
        recyclerView.addOnScrollListener(new ScrollListener(this));

        return view;
    }

    public void loadRequests()
    {
        String URL=getResources().getString(R.string.server_url) + "get_load_requests_nologin";

        Log.i("TAG",URL);

        // Method 1 is Volley's POST, so the page number travels as form data from the request's
        // getParams.
        com.android.volley.toolbox.StringRequest loadRequest = new LoadRequestsPageRequest(this, 1, URL,
                new LoadRequestsResponse(this),
                new LoadRequestsErrorListener(this));

        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getContext().getApplicationContext());
        }
        requestQueue.add(loadRequest);
    }
}
