/*
 * Opens ContactUsFragment in the content frame when clicked from HomeFragment. It replaces the
 * current screen without adding a back-stack entry, so Back does not pop back to home.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class PaymentClickListener implements View.OnClickListener {

    final HomeFragment owner;

    PaymentClickListener(HomeFragment o1) {
        owner = o1;
    }

    @Override
    public void onClick(View view) {
        ContactUsFragment fragment = new ContactUsFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
