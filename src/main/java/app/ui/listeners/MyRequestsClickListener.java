/*
 * Opens the filter screen from the user's own requests list, sliding it in from the right.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class MyRequestsClickListener implements View.OnClickListener {
    private final LoadsFragment host;
    MyRequestsClickListener(LoadsFragment kc) {
        this.host = kc;
    }
    @Override
    public void onClick(View view) {

        // The shared static scope is set before the new FilterFragment is created, so that screen
        // can read it as my_request.
        FilterFragment.loadScope = "my_request";

        FilterFragment fragment = new FilterFragment();
        FragmentTransaction fragmentTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);

        fragmentTransaction.replace(R.id.frame_layout_content, fragment);
        // Adding to the back stack lets Back return to this list, unlike the plain replace in
        // BackButtonListener.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
}
