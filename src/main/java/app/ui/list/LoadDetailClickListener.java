/*
 * Handles a tap on a load row. It logs the row's data, stores the clicked position and the owner
 * id in LoadsAdapter's static fields, and copies the current list name from
 * LoadsAdapter.lastLoadMessage into the static list-type fields of the detail fragments. It then
 * picks which detail fragment to open, based on the list, on whether dbHelper's stored server user
 * id matches the load's owner id, and on the load's status. The chosen fragment replaces the
 * content frame with a slide animation and goes on the back stack, so Back returns to the list; an
 * unknown list name opens nothing.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.listeners.LoadDetailFragment;
import app.ui.listeners.LoadDetailFragment2;
import app.ui.listeners.LoadsFragment2;

import com.obnovan.bar.project.R;

class LoadDetailClickListener implements View.OnClickListener {

    final LoadsAdapter.LoadHolder holder;


    LoadDetailClickListener(LoadsAdapter.LoadHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        Log.i("_item_view_select", "run1");

        Log.i("__", holder.dbHelper.getServerUserId(null, null));
        Log.i("__", holder.item.getOwnerId());
        Log.i("_json_rating", holder.item.getRatingJson());
        Log.i("_status", holder.item.getStatus());
        Log.i("_my_load_modelList", "" + holder.getAdapterPosition());

        //set the position of clicked holder (item)
        LoadsAdapter.refreshCount = holder.getAdapterPosition();

        //set the last load id
        LoadsAdapter.lastLoadId = holder.item.getOwnerId();
        // Left unassigned until a branch below picks a fragment; the final else returns, so it is
        // always set before the transaction is built.
        Fragment loadDetailPage;


        //set the last page
        if (LoadsAdapter.lastLoadMessage.equals("all_loads")) {

            // Each branch writes the same list name into every static field it sets; a name that
            // matches no branch leaves all of them as they were.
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

        } else if (LoadsAdapter.lastLoadMessage.equals("all_no_log_loads")) {

            // This branch leaves LoadDetailFragment.loadType unchanged; this list only ever opens
            // LoadDetailFragment2 below.
            LoadDetailFragment2.loadListType = "all_no_log_loads";
            LoadDetailFragment2.loadSource = "all_no_log_loads";

        }
        //navigate to load detail page
        if (LoadsAdapter.lastLoadMessage.equals("all_loads") || LoadsAdapter.lastLoadMessage.equals("all_loads_filter")) {


            // Only the owner gets the status-dependent choice and isRefreshing set to true; anyone
            // else gets LoadDetailFragment2 with isRefreshing false.
            if (holder.dbHelper.getServerUserId(null, null).equals(holder.item.getOwnerId())) {

                LoadsAdapter.isRefreshing = true;

                // Status "0" or "5" opens LoadDetailFragment2 and any other status opens
                // LoadDetailFragment; e.g. an owned load with status "3" in all_loads opens
                // LoadDetailFragment.
                if (holder.item.getStatus().equals("0") || holder.item.getStatus().equals("5")) {

                    loadDetailPage = new LoadDetailFragment2();

                } else {

                    loadDetailPage = new LoadDetailFragment();
                }

            } else {

                LoadsAdapter.isRefreshing = false;
                loadDetailPage = new LoadDetailFragment2();
            }

        } else if (LoadsAdapter.lastLoadMessage.equals("my_loads") || LoadsAdapter.lastLoadMessage.equals("my_loads_filter")) {

            // These lists have no owner check: isRefreshing is set to true and only the status
            // decides the fragment, by the same "0"/"5" rule.
            LoadsAdapter.isRefreshing = true;

            if (holder.item.getStatus().equals("0") || holder.item.getStatus().equals("5")) {

                loadDetailPage = new LoadDetailFragment2();
            } else {
                loadDetailPage = new LoadDetailFragment();
            }


        } else if (LoadsAdapter.lastLoadMessage.equals("my_requests") || LoadsAdapter.lastLoadMessage.equals("my_requests_filter")) {


            // Requests always open LoadDetailFragment2 and leave isRefreshing as it was.
            loadDetailPage = new LoadDetailFragment2();

        } else if (LoadsAdapter.lastLoadMessage.equals("all_no_log_loads")) {


            // Sets LoadsFragment2's filter to "back" before the list is replaced.
            LoadsFragment2.pageFilter = "back";
            loadDetailPage = new LoadDetailFragment2();


        } else {

            // Any other lastLoadMessage value ends the click here, after refreshCount and
            // lastLoadId have already been stored.
            return;
        }


        // The row's context must be a FragmentActivity, because the transaction goes through its
        // support fragment manager.
        FragmentTransaction transaction = ((FragmentActivity) view.getContext())
                .getSupportFragmentManager().beginTransaction();
        // The new page enters from the right while the list exits to the left; no pop animations
        // are given.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.replace(R.id.frame_layout_content, loadDetailPage);
        // Adding the transaction to the back stack under no name lets Back pop the detail page and
        // bring the list back.
        transaction.addToBackStack(null);
        transaction.commit();


    }
}
