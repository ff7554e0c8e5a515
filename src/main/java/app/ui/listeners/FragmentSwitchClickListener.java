/*
 * Replaces the main content frame with a new UserInfoFragment on each click.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

class FragmentSwitchClickListener implements View.OnClickListener {
    final HomeFragment owner;

    FragmentSwitchClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        UserInfoFragment userInfoFragment = new UserInfoFragment();
        // getActivity() is null if the owner is detached. replace removes the frame's current
        // fragments, and without addToBackStack the back key does not return to them; commit runs
        // asynchronously.
        androidx.fragment.app.FragmentTransaction userInfoTrans = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        userInfoTrans.replace(R.id.frame_layout_content, userInfoFragment);
        userInfoTrans.commit();
    }
}
