/*
 * A fragment that shows the list of all loads, built from static views and paging state that other
 * classes read and change. onCreateView binds the views and wires the refresh, scroll, back and
 * filter listeners, then picks the data source. An active filter, or a return via Back, reuses the
 * list already held in ServerResponseParser.pendingLoads. Otherwise the page counter is reset and
 * the loads are requested over the socket. On the first visit it also shows a one-time guide that
 * points at the filter button.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.list.LoadsAdapter;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.obnovan.bar.project.javaClass.TargetGuide;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The views are static so that code outside this instance can reach the current screen's list,
 * indicator and refresh layout. Each onCreateView overwrites them with the newly inflated views.
 */
public class LoadsFragment3 extends Fragment {
    public static RecyclerView loadsRecycler;
    public static LoadsAdapter loadsAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyListText;
    public static TextView emptyFilterText;

    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    public static boolean isRefreshing = false;
    /**
     * Decides whether the cached list is reused; the value "back" marks a return to this screen.
     */
    public static String lastNavigation = "";

    /**
     * The paging counter is reset to 1 only when an unfiltered, fresh load is requested below.
     */
    public static int pageNumber = 1;
    public static ProgressBar progressBar;
    ImageView backButton, filterButton;
    TextView titleText;
    RelativeLayout filterGuide;
    private GuidePrefs guidePrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.loads_layout_v2, container, false);
        view.setFocusableInTouchMode(true);
        // The view takes focus so that its key listener receives the Back key.
        view.requestFocus();
        view.setOnKeyListener(new BackKeyHandler(this));

        loadsRecycler = view.findViewById(R.id.recycler_view_loads);
        loadingIndicator = view.findViewById(R.id.av_loading_load);
        emptyListText = view.findViewById(R.id.tv_empty_rv);
        emptyFilterText = view.findViewById(R.id.tv_empty_filter);

        refreshLayout = view.findViewById(R.id.srl_load);
        coordinatorLayout = view.findViewById(R.id.coordinator_refresh);
        backButton = view.findViewById(R.id.iv_back);
        filterButton = view.findViewById(R.id.iv_filter);
        titleText = view.findViewById(R.id.tv_page_title);
        titleText.setText("همه درخواست ها");
        // The title font is loaded from the app assets each time the view is created.
        Typeface fontTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Black.ttf");
        titleText.setTypeface(fontTitle);

        progressBar = view.findViewById(R.id.progress_bar_load_wait);
        filterGuide = view.findViewById(R.id.rel_filter_guide);

        // The indicator stays visible in the socket-request branch. The branches that reuse cached
        // data hide it at once.
        loadingIndicator.show();

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The refresh and scroll listeners receive this fragment so they can act on its state.
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this));

        loadsRecycler.addOnScrollListener(new LoadsScrollListener(this));
        backButton.setOnClickListener(new OpenHomeClickListener(this));
        // The filter icon opens FilterFragment through AllLoadsClickListener2.
        filterButton.setOnClickListener(new AllLoadsClickListener2(this));

        // The three cases: a filter is active, so show pendingLoads; no filter and not "back", so
        // reset the page and emit get_loads with "{}"; no filter and "back", so show pendingLoads
        // and restore the scroll position.
        if (FilterFragment.filterActive) {
            loadingIndicator.hide();
            loadsAdapter = new LoadsAdapter(getContext(), ServerResponseParser.pendingLoads);
            loadsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            loadsRecycler.setAdapter(loadsAdapter);
            loadsAdapter.notifyDataSetChanged();

            // With a filter, the scroll position is restored only on a Back return, using
            // LoadsAdapter.refreshCount as the position.
            if (lastNavigation.equals("back")) {
                loadsRecycler.scrollToPosition(LoadsAdapter.refreshCount);
            }
        } else {
            if (!lastNavigation.equals("back")) {
                pageNumber = 1;
                MasterNavigation.socket.emit("get_loads", "{}");
            } else {
                loadingIndicator.hide();
                loadsAdapter = new LoadsAdapter(getContext(), ServerResponseParser.pendingLoads);
                loadsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                loadsRecycler.setAdapter(loadsAdapter);
                loadsAdapter.notifyDataSetChanged();

                loadsRecycler.scrollToPosition(LoadsAdapter.refreshCount);
            }
        }

        // The shown flag is saved only after show() returns. If show() throws, the catch logs it
        // and the guide is tried again on the next visit.
        guidePrefs = new GuidePrefs(getContext());
        if (!guidePrefs.isFilterGuideShown()) {
            try {
                TargetGuide guide = new TargetGuide(getActivity(), getContext());
                guide.show(
                        filterButton,
                        "فیلتر کردن بارها",
                        getContext().getResources().getString(R.string.guide_filter),
                        getResources().getInteger(R.integer.target_radius_small)
                );

                guidePrefs.setFilterGuideShown(true);
            } catch (Exception ex) {
                Log.i("_catch", "target view");
            }
        }

        return view;
    }
}
