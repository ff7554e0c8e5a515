/*
 * Home-screen click handler that replaces the content frame with a new PrizeFragment. No
 * back-stack entry is added, so the system back action does not return to home through this
 * transaction.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenPrizeClickListener implements View.OnClickListener {

    final HomeFragment owner;

    OpenPrizeClickListener(HomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PrizeFragment vehicleCharge = new PrizeFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.
                replace(R.id.frame_layout_content, vehicleCharge)
                .commit();
    }
}
