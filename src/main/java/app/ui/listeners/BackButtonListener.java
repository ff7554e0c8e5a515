/*
 * Click handler for the loads screen's back button. It puts a fresh HomeFragment into the content
 * frame in place of what is there, without adding a back-stack entry.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class BackButtonListener implements View.OnClickListener {
    private final LoadsFragment host;
    BackButtonListener(LoadsFragment kc) {
        this.host = kc;
    }
    @Override
    public void onClick(View view) {
        HomeFragment homeFragment = new HomeFragment();
        // getActivity() is null when the host fragment is detached, so this only works while the
        // fragment is attached.
        FragmentTransaction fragmentTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.frame_layout_content, homeFragment);
        fragmentTransaction.commit();
    }
}
