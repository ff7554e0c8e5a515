/*
 * Confirms the referral step: it emits the contact names picked in RecommendFragment over the
 * shared socket as "insert_referrals", then replaces the content frame with HomeFragment.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;

class InsertReferralsClickListener implements View.OnClickListener {

    final ContactSelectClickListener owner;

    InsertReferralsClickListener(ContactSelectClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        // owner.owner is the RecommendFragment behind the ContactSelectClickListener that created
        // this listener. The names are sent here, not the collected ids.
        MasterNavigation.socket.emit("insert_referrals", owner.owner.selectedNames);

        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = owner.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
