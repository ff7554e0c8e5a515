package app.ui.listeners;

import androidx.fragment.app.Fragment;

/**
 * The screen that hosts the request form; RequestFragment2 keeps a static slot for it.
 */
public class HostFragment extends Fragment {
}
