/*
 * On click, swaps the activity's content frame for a new LoadDetailFragment, using enter and exit
 * slide animations.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenFragmentListener implements View.OnClickListener {
    final RatingFragment owner;


    OpenFragmentListener(RatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        LoadDetailFragment loadFragment = new LoadDetailFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.frame_layout_content, loadFragment);
        // Adding the transaction to the back stack with no name lets Back pop the detail and
        // restore the previous fragment in the frame.
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
