/*
 * On click, opens the load owner's member detail screen over the current content, with a slide
 * animation and a back-stack entry.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import com.obnovan.bar.project.R;

class DetailOpenListener
        implements View.OnClickListener {
    final LoadDetailFragment2 fragment;

    DetailOpenListener(LoadDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {
        // For the "all_no_log_loads" list type nothing happens. loadListType must be non-null, or
        // equals throws NullPointerException.
        if (!LoadDetailFragment2.loadListType.equals("all_no_log_loads")) {
            // The owner id travels through the static userType field, so it is set before the
            // detail fragment is created.
            LoadDetailFragment2.userType = this.fragment.load.getOwnerId();
            MemberDetailFragment localMemberDetailFragment = new MemberDetailFragment();
            // The clicked view's context must be a FragmentActivity for this cast to succeed.
            FragmentTransaction localE = ((FragmentActivity) paramView.getContext()).getSupportFragmentManager().beginTransaction();
            localE.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
            // add keeps the current fragment underneath, and addToBackStack lets back remove the
            // detail screen to reveal it.
            localE.add(R.id.frame_layout_content, localMemberDetailFragment);
            localE.addToBackStack((String) null);
            localE.commit();
        }
    }
}
