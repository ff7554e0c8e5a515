/*
 * On click from MyLoadsFragment, replaces the content frame with a new HomeFragment. With no
 * back-stack entry, back cannot return to the loads screen.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenVehicleListClick
        implements View.OnClickListener {
    final MyLoadsFragment fragment;

    OpenVehicleListClick(MyLoadsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction localE = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();

        localE.replace(R.id.frame_layout_content, homeFragment);
        localE.commit();
    }
}
