/*
 * Opens the points screen from the home screen by replacing the content frame with a new
 * PointFragment.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class ReplaceFragmentClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ReplaceFragmentClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PointFragment pointAccountFragment = new PointFragment();
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager()
                .beginTransaction();
        // There is no addToBackStack call here, so a back-stack pop will not restore the previous
        // screen.
        fragmentTransaction.replace(R.id.frame_layout_content, pointAccountFragment);
        fragmentTransaction.commit();

    }
}
