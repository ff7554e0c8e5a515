package app.ui.listeners;

import androidx.fragment.app.Fragment;

/**
 * Fragment that keeps its map in a static field so other classes can reach it.
 */
public class MapFragment extends Fragment implements com.google.android.gms.maps.e_2 {

  public static com.google.android.gms.maps.c_2 map;
}
