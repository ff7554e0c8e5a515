/*
 * Moves the route map's picking flow back one step per back press. The fragment's flags are tested
 * in a fixed order (pickingSource, sourceMarked, destinationMarked, extraDestinationMarked), and
 * only the first one that is set acts. Depending on the flag, it leaves for the volume screen,
 * reopens the source picker, or pops the back stack. A back key-down is consumed even when no flag
 * is set; every other event returns false and keeps propagating.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.list.DestinationAdapter;

import com.obnovan.bar.project.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

class MapBackKeyListener implements View.OnKeyListener {

    final RouteMapFragment fragment;

    MapBackKeyListener(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up is ignored so one press moves back one step only.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.i("_back", "map fragment fast");

                // Step 1: leave the map, clearing the receiver name and phone lists
                if (fragment.pickingSource) {
                    Log.i("_step", "1");
                    // The static receiver lists are replaced with empty lists before leaving, so
                    // the names and phones gathered on this map are dropped.
                    DestinationAdapter.receiverNames = new ArrayList<>();
                    DestinationAdapter.receiverPhones = new ArrayList<>();
                    VolumeFragment volumeFragment = new VolumeFragment();
                    FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout_content, volumeFragment);
                    // Committed without addToBackStack, so a back-stack pop will not return to the
                    // map.
                    fragmentTransaction.commit();
                }
                // Step 2: undo the picked source and show the source picker again
                else if (fragment.sourceMarked) {
                    Log.i("_step", "2");
                    fragment.destIcon.setVisibility(View.GONE);
                    fragment.destLayout.setVisibility(View.GONE);
                    fragment.destSearchView.setVisibility(View.GONE);

                    fragment.sourceIcon.setVisibility(View.VISIBLE);
                    fragment.sourceLayout.setVisibility(View.VISIBLE);
                    fragment.sourceSearchView.setVisibility(View.VISIBLE);

                    // Recentres on the static source coordinates at zoom 16 before the source
                    // marker is removed.
                    RouteMapFragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RouteMapFragment.sourceLat, RouteMapFragment.sourceLng), 16));
                    fragment.sourceMarker.remove();
                    // Clearing sourceMarked and setting pickingSource routes the next back press
                    // to the first branch.
                    fragment.sourceMarked = false;
                    fragment.pickingSource = true;
                }
                // Step 3: destination picked
                else if (fragment.destinationMarked) {
                    Log.i("_step", "3");
                    Log.i("_this", "step3 => " + RouteMapFragment.searchLoading);
                    // Unlike the other steps, this pops the back stack; the log line above records
                    // searchLoading before it is set to true.
                    fragment.getFragmentManager().popBackStack();
                    RouteMapFragment.searchLoading = true;
                }
                // Step 4: extra destination picked -> clear the receiver lists and go back to the volume screen
                else if (fragment.extraDestinationMarked) {
                    Log.i("_step", "4");
                    Log.i("_this", "step4 => " + RouteMapFragment.searchLoading);
                    // Same reset and volume-screen switch as the source-picking step.
                    DestinationAdapter.receiverNames = new ArrayList<>();
                    DestinationAdapter.receiverPhones = new ArrayList<>();
                    VolumeFragment volumeFragment = new VolumeFragment();
                    FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout_content, volumeFragment);
                    fragmentTransaction.commit();
                }
                return true;
            }
        }
        return false;
    }
}
