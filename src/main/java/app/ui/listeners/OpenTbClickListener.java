/*
 * On tap, replaces the content frame with a new message fragment. No back stack entry is added, so
 * popping the back stack doesn't undo this.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenTbClickListener implements View.OnClickListener {
    final HomeFragment owner;
    OpenTbClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        MessageFragment orderDetailsFragment = new MessageFragment();
        FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_content, orderDetailsFragment);
        fragmentTransaction.commit();
    }
}
