/*
 * Builds the points screen and asks the server for the user's points with a socket "get_my_points"
 * event on each creation. The recycler, indicator, empty text, refresh layout and coordinator are
 * stored in public static fields, which each onCreateView overwrites. BackKeyListener4,
 * RefreshListener, FilterClickListener and ClubWebsiteClickListener each receive this fragment.
 * They handle the back key, pull-to-refresh, the back button and the submit button.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.list.PointAdapter;
import app.user.db.UserDbHelper;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

public class PointFragment extends Fragment {
    ImageView backButton;
    public static RecyclerView pointRecycler;
    public static PointAdapter pointAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText;
    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    public static boolean refreshing;
    Button submitButton;
    UserDbHelper pointsModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.point_layout, container, false);

        // The root view must be focusable and focused so that its key listener receives back key
        // events.
        currentView.setFocusableInTouchMode(true);
        currentView.requestFocus();
        currentView.setOnKeyListener(new BackKeyListener4(this));
        backButton = (ImageView) currentView.findViewById(R.id.iv_back);
        pointRecycler = (RecyclerView) currentView.findViewById(R.id.rv_point);
        loadingIndicator = (AVLoadingIndicatorView) currentView.findViewById(R.id.av_loading_point);
        emptyText = (TextView) currentView.findViewById(R.id.tv_empty_rv);
        refreshLayout = (SwipeRefreshLayout) currentView.findViewById(R.id.srl_point);
        coordinatorLayout = (CoordinatorLayout) currentView.findViewById(R.id.coordinator_refresh);
        submitButton = (Button) currentView.findViewById(R.id.btn_point);
        // Shown before the points request goes out at the end of this method.
        loadingIndicator.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        backButton.setOnClickListener(new FilterClickListener(this));
        submitButton.setOnClickListener(new ClubWebsiteClickListener(this));
        MasterNavigation.socket.emit("get_my_points", "{}");
        return currentView;
    }
}
