/*
 * On click, replaces the content frame with a new HomeFragment. The transaction is not added to
 * the back stack, so back cannot reverse it.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenHomeClick
        implements View.OnClickListener {
    final RecommendFragment fragment;

    OpenHomeClick(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction localE = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();

        localE.replace(R.id.frame_layout_content, homeFragment);
        localE.commit();
    }
}
