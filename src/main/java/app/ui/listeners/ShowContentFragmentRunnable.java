/*
 * Runnable that slides RouteMapFragment's static routeHelper fragment into the content frame on
 * the back stack, then clears RouteMapFragment.searchLoading.
 */
package app.ui.listeners;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class ShowContentFragmentRunnable implements Runnable {
    private final RouteMapFragment fragment;

    ShowContentFragmentRunnable(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment must still be attached, because getActivity() is dereferenced without a
        // null check.
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.add(R.id.frame_layout_content, RouteMapFragment.routeHelper);
        // A null back-stack name still lets Back pop this add.
        transaction.addToBackStack((String)null);
        transaction.commit();
        RouteMapFragment.searchLoading = false;
    }
}
