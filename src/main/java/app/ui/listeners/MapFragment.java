/*
 * Fragment that receives the GoogleMap once it is ready and keeps it in the static map field,
 * which stays null until then.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;

public class MapFragment extends Fragment implements com.google.android.gms.maps.OnMapReadyCallback {

  public static com.google.android.gms.maps.GoogleMap map;

  @Override
  public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
    map = googleMap;
  }
}
