/*
 * When clicked, replaces the content frame with a new RatingFragment that slides in from the
 * right.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenDetailFragmentListener implements View.OnClickListener {

    private final LoadDetailFragment owner;

    OpenDetailFragmentListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        RatingFragment rateDetailFragment = new RatingFragment();
        FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.replace(R.id.frame_layout_content, rateDetailFragment);

        // The custom animations set above apply to this replace, and adding it to the back stack
        // makes the back key undo it and restore the previous fragment.
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }
}
