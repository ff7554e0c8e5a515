/*
 * Handles a tap on a load card by recording the tapped row and its owner id in static LoadsAdapter
 * fields and copying the current list mode (LoadsAdapter.lastLoadMessage) into static fields of
 * the detail fragments. It then picks a destination fragment from that mode, the load's status
 * string and whether the current user owns the load. The chosen fragment replaces the content
 * frame with a slide animation and is added to the back stack. The static values are written
 * before the fragment is created and committed. For an unrecognised mode, or a pending status on
 * someone else's load in the all-loads lists, the tap stops after the logging and the static
 * writes.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import app.ui.listeners.LoadDetailFragment;
import app.ui.listeners.LoadDetailFragment2;
import app.ui.listeners.LoadsFragment2;
import app.ui.listeners.WaitingFragment;

import com.obnovan.bar.project.R;

class LoadsFilterClickListener implements View.OnClickListener {
    final LoadsAdapter.InstantLoadHolder host;
    LoadsFilterClickListener(LoadsAdapter.InstantLoadHolder host){this.host = host;}
    @Override
    public void onClick(View v) {
        Log.i("_array_multiple_des", host.load.getMultipleDescriptions().toString());
        Log.i("__", host.cardHelper.getServerUserId(null, null));
        Log.i("__", host.load.getCampId());
        Log.i("_json_rating", host.load.getLoadId());
        Log.i("_status_instant", host.load.getStatus());
        //ذخیره کمپ بار کاربر
        LoadsAdapter.refreshCount = host.getAdapterPosition();
        LoadsAdapter.lastLoadId = host.load.getOwnerId();
        // Mirrors the list mode into the detail fragments. "all_no_log_loads" leaves
        // LoadDetailFragment.loadType unchanged, and any mode not listed here leaves all three
        // fields unchanged.
        if (LoadsAdapter.lastLoadMessage.equals("all_loads")) {
            LoadDetailFragment2.loadListType = "all_loads";
            LoadDetailFragment.loadType = "all_loads";
            LoadDetailFragment2.loadSource = "all_loads";
        } else if (LoadsAdapter.lastLoadMessage.equals("all_loads_filter")) {
            LoadDetailFragment2.loadListType = "all_loads_filter";
            LoadDetailFragment.loadType = "all_loads_filter";
            LoadDetailFragment2.loadSource = "all_loads_filter";
        } else if (LoadsAdapter.lastLoadMessage.equals("my_loads")) {
            LoadDetailFragment2.loadListType = "my_loads";
            LoadDetailFragment.loadType = "my_loads";
            LoadDetailFragment2.loadSource = "my_loads";
        } else if (LoadsAdapter.lastLoadMessage.equals("my_loads_filter")) {
            LoadDetailFragment2.loadListType = "my_loads_filter";
            LoadDetailFragment.loadType = "my_loads_filter";
            LoadDetailFragment2.loadSource = "my_loads_filter";
        } else if (LoadsAdapter.lastLoadMessage.equals("my_requests")) {
            LoadDetailFragment2.loadListType = "my_requests";
            LoadDetailFragment.loadType = "my_requests";
            LoadDetailFragment2.loadSource = "my_requests";
        } else if (LoadsAdapter.lastLoadMessage.equals("my_requests_filter")) {
            LoadDetailFragment2.loadListType = "my_requests_filter";
            LoadDetailFragment.loadType = "my_requests_filter";
            LoadDetailFragment2.loadSource = "my_requests_filter";
        }else if(LoadsAdapter.lastLoadMessage.equals("all_no_log_loads")){
            LoadDetailFragment2.loadListType = "all_no_log_loads";
            LoadDetailFragment2.loadSource = "all_no_log_loads";
        }
        // Every path that leaves this unassigned returns first, so it is definitely assigned at
        // the transaction. In the all-loads modes, ownership is decided by comparing
        // getServerUserId with the load's owner id, which needs a non-null user id because equals
        // is called on it.
        androidx.fragment.app.Fragment childFr2 ;
        // تعیین وضعیت صفحه بعدی
        if (LoadsAdapter.lastLoadMessage.equals("all_loads") || LoadsAdapter.lastLoadMessage.equals("all_loads_filter")) {
            //بررسی کمپ بار کاربر اگر با بار انتخابی یکی بود به صفحه بار خود ارایه دهنده برود
            if (host.cardHelper.getServerUserId(null, null).equals(host.load.getOwnerId())) {
                Log.i("_testIII", "1");
                LoadsAdapter.isRefreshing = true;
                // Owner routing: "0" or "5" opens LoadDetailFragment2, "-1", "-2" and "-3" open
                // WaitingFragment, and any other value opens LoadDetailFragment. For example, "3"
                // opens LoadDetailFragment.
                if (host.load.getStatus().equals("0") || host.load.getStatus().equals("5")) {
                    Log.i("_testIII", "1-1");
                    childFr2 = new LoadDetailFragment2();
                } else if (host.load.getStatus().equals("-1") || host.load.getStatus().equals("-2") || host.load.getStatus().equals("-3")) {
                    Log.i("_testIII", "1-2");
                    // WaitingFragment's static inputs are set before it is instantiated;
                    // requestType 2 marks this owner-in-all-loads path, and 1 marks the my-loads
                    // path below.
                    WaitingFragment.loadId = host.load.getLoadId();
                    WaitingFragment.lastLoadId = host.load.getLastLoadId();
                    WaitingFragment.requestType = 2;
                    childFr2 = new WaitingFragment();
                } else {
                    Log.i("_testIII", "1-3");
                    childFr2 = new LoadDetailFragment();
                }
                // کمپ بار کاربر با بار انتخابی فرق دارد و به صفحه بار خودداوطلب برود
            } else {
                Log.i("_testIII", "2");
                LoadsAdapter.isRefreshing = false;
                if (host.load.getStatus().equals("0") || host.load.getStatus().equals("5")) {
                    childFr2 = new LoadDetailFragment2();
                } else if (host.load.getStatus().equals("-1") || host.load.getStatus().equals("-2") || host.load.getStatus().equals("-3")) {
                    // For a load the user does not own, a pending status ends the click here and
                    // nothing is navigated.
                    Log.i("_testIII", "1-2");
                    return;
                } else {
                    // For a non-owner, any other status opens the same fragment as "0" and "5".
                    childFr2 = new LoadDetailFragment2();
                }
            }
        } else if (LoadsAdapter.lastLoadMessage.equals("my_loads") || LoadsAdapter.lastLoadMessage.equals("my_loads_filter")) {
            // Same status split as the owner branch above, except that requestType is 1.
            if (host.load.getStatus().equals("0") || host.load.getStatus().equals("5")) {
                childFr2 = new LoadDetailFragment2();
            } else if (host.load.getStatus().equals("-1") || host.load.getStatus().equals("-2") || host.load.getStatus().equals("-3")) {

                WaitingFragment.loadId = host.load.getLoadId();
                WaitingFragment.lastLoadId = host.load.getLastLoadId();
                WaitingFragment.requestType = 1;
                childFr2 = new WaitingFragment();
            } else {
                childFr2 = new LoadDetailFragment();
            }
        } else if (LoadsAdapter.lastLoadMessage.equals("my_requests") || LoadsAdapter.lastLoadMessage.equals("my_requests_filter")) {
            // Request lists always open LoadDetailFragment2, whatever the status.
            childFr2 = new LoadDetailFragment2();
        }else if(LoadsAdapter.lastLoadMessage.equals("all_no_log_loads")){
            // Sets the static pageFilter to "back" before the detail fragment opens.
            LoadsFragment2.pageFilter = "back";
            childFr2 = new LoadDetailFragment2();
        } else {
            return;
        }

        // The clicked view's context must be a FragmentActivity; any other context fails this
        // cast.
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) v.getContext();
        androidx.fragment.app.FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
        fragmentManager.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentManager.replace(R.id.frame_layout_content, childFr2);
        // Added to the back stack so Back pops the detail fragment and returns to the list.
        fragmentManager.addToBackStack((String) null);
        fragmentManager.commit();
    }
}
