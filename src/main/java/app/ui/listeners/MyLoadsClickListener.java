/*
 * Home-screen click handler that resets the filter and list flags and swaps the content frame to
 * MyLoadsFragment without a back-stack entry.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

import app.ui.list.LoadsAdapter;

class MyLoadsClickListener implements View.OnClickListener {

    final HomeFragment owner;

    MyLoadsClickListener(HomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        MasterNavigation.paused = false;
        FilterFragment.filterActive = false;
        LoadsAdapter.lastLoadMessage = "my_loads";
        // With the source set to home and the filter off, MyLoadsFragment resets its page to 1 and
        // emits get_my_loads instead of reusing a held list.
        MyLoadsFragment.navigationSource = "home";

        MyLoadsFragment nextFragment = new MyLoadsFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction
                .replace(R.id.frame_layout_content, nextFragment);
        transaction.commit();
    }

}
