/*
 * Fragment with no view logic that holds one static Button shared across the whole process.
 */
package app.ui.listeners;

import android.widget.Button;

import androidx.fragment.app.Fragment;

public class ActionFragment extends Fragment {
    public static Button actionButton;
}
