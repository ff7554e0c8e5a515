/*
 * Click handler in LoadsFragment3 that replaces the content frame with a new HomeFragment. It
 * commits at once with no animation and no back-stack entry, so back does not return to the list.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class OpenHomeClickListener implements View.OnClickListener{

    final LoadsFragment3 owner;

    OpenHomeClickListener(LoadsFragment3 owner){
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.
                replace(R.id.frame_layout_content, homeFragment)
                .commit();
    }
}
