/*
 * Adds the stored routeHelper fragment back over the route map in the content frame, with a
 * back-stack entry. It also clears the map's search-loading flag.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class NavigateBackListener implements View.OnClickListener {
    private final RouteMapFragment host;
    NavigateBackListener(RouteMapFragment pb) {
        this.host = pb;
    }
    @Override
    public void onClick(View view) {
        FragmentTransaction fragmentTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();

        // add keeps the map fragment underneath. routeHelper must already be set, as
        // SubmitRequestListener does.
        fragmentTransaction.add(R.id.frame_layout_content, RouteMapFragment.routeHelper);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        RouteMapFragment.searchLoading = false;
    }
}
