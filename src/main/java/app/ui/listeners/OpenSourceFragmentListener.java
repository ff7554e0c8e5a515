/*
 * When clicked, pushes a DriverDetailFragment over the content frame, first copying
 * LoadDetailFragment's static loadType across to it.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import com.obnovan.bar.project.R;

class OpenSourceFragmentListener implements View.OnClickListener {

    private final LoadDetailFragment owner;

    OpenSourceFragmentListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        Log.i("_str_source", LoadDetailFragment.loadType);
        DriverDetailFragment.loadType = LoadDetailFragment.loadType;
        DriverDetailFragment rateDetailFragment = new DriverDetailFragment();
        // The view's context must be a FragmentActivity, or the cast throws.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        // Using add rather than replace keeps the current fragment beneath the new one, so popping
        // the back stack removes only the DriverDetailFragment.
        fragmentTransaction.add(R.id.frame_layout_content, rateDetailFragment);

        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }
}
