/*
 * Shows the user's own requests in a list. The views and adapter are public static fields, shared
 * by all instances and replaced on each onCreateView. When a filter is active with a date sort
 * key, the list is built straight from FilterFragment.loadList. With no filter active, a
 * get_my_requests event is emitted on the shared MasterNavigation socket instead.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.list.LoadsAdapter;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import app.model.DismissCallback;

import java.util.Collections;

public class LoadsFragment extends Fragment {

    public static RecyclerView recyclerView;
    public static LoadsAdapter adapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText;

    public static SwipeRefreshLayout refreshLayout;

    public static Snackbar snackbar;

    public static boolean pendingRefresh;

    public static CoordinatorLayout coordinatorLayout;

    ImageView backButton, filterButton;
    TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loads_layout, container, false);

        // The root takes focus so RequestBackKeyListener receives key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new RequestBackKeyListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_loads);

        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.av_loading_load);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_rv);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_load);

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_refresh);

        backButton = (ImageView) view.findViewById(R.id.iv_back);
        filterButton = (ImageView) view.findViewById(R.id.iv_filter);

        titleText = (TextView) view.findViewById(R.id.tv_page_title);
        titleText.setText("درخواست های من");

        // The indicator stays visible until a list is shown. Only the filtered branches below hide
        // it.
        loadingIndicator.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new RefreshRequestsListener(this));


        backButton.setOnClickListener(new BackButtonListener(this));
        filterButton.setOnClickListener(new MyRequestsClickListener(this));


        // With a filter active, only the sort keys date_desc and date_asc fill the list. Any other
        // key returns the view with the indicator still showing and no request sent.
        if (FilterFragment.filterActive){
            if (FilterFragment.sortOrder.equals("date_desc")){

                loadingIndicator.hide();
                adapter = new LoadsAdapter(getContext(), FilterFragment.loadList);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                // loadList is sorted in place after the adapter is built but before it is attached
                // and notified. The comparator is picked by the sort key.
                Collections.sort(FilterFragment.loadList, DismissCallback.byDateDesc);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else if (FilterFragment.sortOrder.equals("date_asc")){

                loadingIndicator.hide();
                adapter = new LoadsAdapter(getContext(), FilterFragment.loadList);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                // Same steps as the branch above, with the ascending comparator.
                Collections.sort(FilterFragment.loadList, DismissCallback.byDateAsc);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else
                return view;


        } else {
            // Without a filter, an empty JSON object is emitted as get_my_requests. Nothing in
            // this method fills the adapter on this path.
            MasterNavigation.socket.emit("get_my_requests", "{}");
        }


        return view;
    }

}
