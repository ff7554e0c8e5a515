/*
 * On tap, opens the wallet screen in the content frame. No back stack entry is added; the wallet's
 * own back key listener returns to a new home fragment.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenFragmentClickListener implements View.OnClickListener {
    final HomeFragment owner;
    OpenFragmentClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        WalletFragment orderDetailsFragment = new WalletFragment();
        FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_content, orderDetailsFragment);
        fragmentTransaction.commit();
    }
}
