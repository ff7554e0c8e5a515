/*
 * On click, opens the filter screen scoped to the member's own loads, sliding it in over the loads
 * list.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenMyLoadsClick
        implements View.OnClickListener {

    final MyLoadsFragment fragment;

    OpenMyLoadsClick(MyLoadsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {

        // Set before the fragment is created so its sendFilter emits get_my_loads. Being static,
        // the value stays for later FilterFragment instances until something changes it.
        FilterFragment.loadScope = "my_loads";
        FilterFragment filterFragment = new FilterFragment();
        FragmentTransaction localE = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();

        localE.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        localE.replace(R.id.frame_layout_content, filterFragment);
        // The back-stack entry lets back return to MyLoadsFragment.
        localE.addToBackStack((String) null);
        localE.commit();
    }
}
