/*
 * Opens the filter screen from the all-loads list: it sets FilterFragment's static loadScope to
 * "all_loads", then swaps a new FilterFragment into the content frame with a slide animation and a
 * back-stack entry, so Back returns to the list.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class AllLoadsClickListener2 implements View.OnClickListener {

    final LoadsFragment3 owner;

    AllLoadsClickListener2(LoadsFragment3 o1) {
        owner = o1;
    }

    @Override
    public void onClick(View view) {
        // The scope is a static field, so it is set before the new fragment is created and shown.
        FilterFragment.loadScope = "all_loads";
        FilterFragment mobileBodyFragment = new FilterFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.frame_layout_content, mobileBodyFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
