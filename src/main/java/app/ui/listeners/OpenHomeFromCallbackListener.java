/*
 * Replaces the content frame with a new HomeFragment, reaching the activity through the owner
 * field of its ContactSelectClickListener. The commit adds no back-stack entry and no animation.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenHomeFromCallbackListener implements View.OnClickListener {

    final ContactSelectClickListener owner;

    OpenHomeFromCallbackListener(ContactSelectClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomeFragment updateFragment = new HomeFragment();
        FragmentTransaction transaction = owner.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(
                R.id.frame_layout_content, updateFragment).commit();
    }
}
