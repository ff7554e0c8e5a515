/*
 * Builds the messages screen and, on each creation, asks the server for the user's messages with a
 * socket "get_my_messages" event. The recycler, loading indicator, empty text, refresh layout and
 * coordinator are kept in public static fields. Each onCreateView overwrites them, and they can be
 * reached without an instance. Back key presses, the back button and pull-to-refresh are handled
 * by small listener classes that get this fragment. The refresh listener re-sends the same request
 * after setting the static refreshing flag.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.list.MessageAdapter;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

public class MessageFragment extends Fragment {
    TextView titleText;
    ImageView backButton;
    public static RecyclerView messageRecycler;
    public static MessageAdapter messageAdapter;
    public static AVLoadingIndicatorView loadingIndicator;
    public static TextView emptyText;
    public static SwipeRefreshLayout refreshLayout;
    public static Snackbar snackbar;
    public static CoordinatorLayout coordinatorLayout;
    /**
     * Set to true by MessageRefreshListener when a pull-to-refresh starts the request again.
     */
    public static boolean refreshing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.message_layout_v2, container, false);
        // The root view must be focusable in touch mode and hold focus to receive key events such
        // as back.
        currentView.setFocusableInTouchMode(true);
        currentView.requestFocus();
        currentView.setOnKeyListener(new MessageKeyBackListener(this));
        titleText = (TextView) currentView.findViewById(R.id.tv_page_title);
        backButton = (ImageView) currentView.findViewById(R.id.iv_back);
        messageRecycler = (RecyclerView) currentView.findViewById(R.id.rv_messages);
        loadingIndicator = (AVLoadingIndicatorView) currentView.findViewById(R.id.av_loading_message);
        emptyText = (TextView) currentView.findViewById(R.id.tv_empty_rv);
        refreshLayout = (SwipeRefreshLayout) currentView.findViewById(R.id.srl_message);
        coordinatorLayout = (CoordinatorLayout) currentView.findViewById(R.id.coordinator_refresh);
        // The font file is loaded from assets on every view creation and is applied only to the
        // title.
        Typeface currentTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Black.ttf");

        titleText.setTypeface(currentTypeFace);

        // The indicator starts visible, because the messages are requested at the end of this
        // method.
        loadingIndicator.show();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
        backButton.setOnClickListener(new MessageBackClickListener(this));

        // Sends an empty JSON object as the payload; the same event is used again for refresh.
        MasterNavigation.socket.emit("get_my_messages", "{}");
        return currentView;
    }
}
