package app.ui.listeners;

import android.widget.Button;

import androidx.fragment.app.i_2;

/**
 * Only holds a shared static button.
 */
public class ActionFragment extends i_2 {
    public static Button actionButton;
}
