/*
 * Routes a tap on the home screen's last-request card to a screen chosen by the load's status
 * code. The three static list-type fields the detail screens read are set first, then a detail or
 * waiting page is created and swapped into the content frame with a slide animation. The load is
 * read from HomeFragment.loadingDialog at tap time, so that field must already hold a row.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.model.DismissCallback;

import com.obnovan.bar.project.R;

/**
 * Opens the load of the home's last request card (HomeFragment.loadingDialog) as a row of the
 * user's own loads opens it: the pages take it for the "my_last_load" list type, the waiting
 * screen for requestType 3.
 */
class LastRequestClickListener implements View.OnClickListener {
    final HomeFragment owner;

    LastRequestClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DismissCallback load = HomeFragment.loadingDialog;
        LoadDetailFragment2.loadListType = "my_last_load";
        LoadDetailFragment.loadType = "my_last_load";
        LoadDetailFragment2.loadSource = "my_last_load";

        Fragment nextFragment;
        // Status 0 or 5 opens LoadDetailFragment2, -1, -2 or -3 opens the waiting screen, and any
        // other code opens LoadDetailFragment.
        if (load.getStatus().equals("0") || load.getStatus().equals("5")) {
            nextFragment = new LoadDetailFragment2();
        } else if (load.getStatus().equals("-1") || load.getStatus().equals("-2") || load.getStatus().equals("-3")) {
            // The waiting screen reads its ids and request type from statics, so they are set
            // before it is created.
            WaitingFragment.loadId = load.getLoadId();
            WaitingFragment.lastLoadId = load.getLastLoadId();
            WaitingFragment.requestType = 3;
            nextFragment = new WaitingFragment();
        } else {
            nextFragment = new LoadDetailFragment();
        }

        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.replace(R.id.frame_layout_content, nextFragment);
        // Added to the back stack so the back key returns home.
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
