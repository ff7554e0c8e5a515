package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.E;

import com.obnovan.bar.project.R;

class OpenDetailFragmentListener implements View.OnClickListener {

    private final LoadDetailFragment owner;

    OpenDetailFragmentListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Replaces the content frame with the rating screen and adds the transaction to the back
        // stack so back returns here.
        RatingFragment rateDetailFragment = new RatingFragment();
        E fragmentTransaction = owner.e().g().a();
        fragmentTransaction.a(R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.b(R.id.frame_layout_content, rateDetailFragment);

        fragmentTransaction.a((String) null);
        fragmentTransaction.a();
    }
}
