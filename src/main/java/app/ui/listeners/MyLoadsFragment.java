/*
 * Screen for the list requested with get_my_loads. onCreateView binds the views into static fields
 * and wires the refresh, scroll, back and filter listeners, then uses FilterFragment.filterActive
 * and navigationSource to choose where the list comes from. A fresh visit emits get_my_loads over
 * MasterNavigation.socket and leaves the loading indicator showing. A filtered visit or a back
 * visit fills the adapter at once from a list held by ServerResponseParser. MyLoadsClickListener
 * sets navigationSource to "home", and BackNavigationClickListener2 sets it to "back".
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

public class MyLoadsFragment extends Fragment{

    /**
     * These are static, so they belong to the class rather than the instance and are replaced on
     * every onCreateView. Code elsewhere can reach them without a fragment reference.
     */
    public static RecyclerView loadsList;
    public static LoadsAdapter loadsAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText, emptyFilterText;
    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    public static boolean refreshing = false;
    public static String navigationSource = "";
    /**
     * Page counter for the list. A fresh visit resets it to 1.
     */
    public static int pageNumber = 1;

    ImageView backButton, filterButton;

    TextView titleView;

    public static ProgressBar progressBar;

    RelativeLayout filterGuideLayout;
    private GuidePrefs guidePrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.loads_layout_v2, container, false);

        // The root view must be focusable and focused for ReturnToListKeyListener to receive key
        // events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new ReturnToListKeyListener(this));

        loadsList = (RecyclerView) view.findViewById(R.id.recycler_view_loads);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.av_loading_load);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_rv);
        emptyFilterText = (TextView) view.findViewById(R.id.tv_empty_filter);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_load);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_refresh);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        filterButton = (ImageView) view.findViewById(R.id.iv_filter);
        titleView = (TextView) view.findViewById(R.id.tv_page_title);
        titleView.setText("بارهای من");

        // The font is loaded from assets each time the view is created. createFromAsset throws if
        // the font file is absent.
        Typeface boldFont = Typeface.createFromAsset(getContext().getAssets(),"fonts/IRANSans(FaNum)_Black.ttf");
        titleView.setTypeface(boldFont);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_load_wait);
        filterGuideLayout = (RelativeLayout) view.findViewById(R.id.rel_filter_guide);

        // The indicator is shown first and is hidden only in the branches below that fill the list
        // straight away.
        loadingIndicator.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new RefreshLoadsListener(this));

        loadsList.addOnScrollListener(new VerticalScrollListener(this));


        backButton.setOnClickListener(new OpenVehicleListClick(this));

        filterButton.setOnClickListener(new OpenMyLoadsClick(this));

        // With a filter active, the list that the filter's reply fills is shown
        // instead of asking the server again.
        if(FilterFragment.filterActive){
            loadingIndicator.hide();
            // the list the filter emptied and its reply fills (as in LoadsFragment3), not the loads shown before it
            loadsAdapter = new LoadsAdapter(getContext(), ServerResponseParser.pendingLoads);
            loadsList.setLayoutManager(new LinearLayoutManager(getContext()));
            loadsList.setAdapter(loadsAdapter);
            loadsAdapter.notifyDataSetChanged();
            // In the filtered branch, only a back visit restores the scroll position to
            // LoadsAdapter.refreshCount.
            if(navigationSource.equals("back")){
                loadsList.scrollToPosition(LoadsAdapter.refreshCount);
            }
        }
        else if(!navigationSource.equals("back")){
            // A fresh visit restarts paging at page 1 and sends an empty JSON object as text.
            pageNumber = 1;
            MasterNavigation.socket.emit("get_my_loads", "{}");
        }
        else{
            // On a back visit without a filter, no request is sent: ServerResponseParser.allLoads
            // is shown and scrolled to LoadsAdapter.refreshCount.
            loadingIndicator.hide();
            loadsAdapter = new LoadsAdapter(getContext(), ServerResponseParser.allLoads);
            loadsList.setLayoutManager(new LinearLayoutManager(getContext()));
            loadsList.setAdapter(loadsAdapter);
            loadsAdapter.notifyDataSetChanged();
            loadsList.scrollToPosition(LoadsAdapter.refreshCount);
        }

        guidePrefs = new GuidePrefs(getContext());
        // When guidePrefs.i() is false, TargetGuide.a is called on the filter button with a title,
        // a string resource and a small radius, and then guidePrefs.e(true) is called.
        if(!guidePrefs.i()){
            try{
                TargetGuide targetGuide = new TargetGuide(getActivity(), getContext());
                targetGuide.a(
                        filterButton, "فیلتر کردن بارها",
                        getContext().getResources().getString(R.string.guide_filter),
                        getResources().getInteger(R.integer.target_radius_small));
                guidePrefs.e(true);
            }catch (Exception e){
                // Any failure is logged and swallowed, so the view is still returned.
                // guidePrefs.e(true) is skipped if a throws first.
                Log.i("_catch", "target view");
            }
        }

        return view;
    }
}
