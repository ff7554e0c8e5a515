/*
 * Handles hardware key events on a view of the owning fragment, replacing the content frame with a
 * new HomeFragment when back is pressed.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obnovan.bar.project.R;

class BackKeyListener4 implements View.OnKeyListener {
    final PointFragment owner;

    BackKeyListener4(PointFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if( keyCode == KeyEvent.KEYCODE_BACK )
        {
            // Back sends a down and an up event, and only the down event navigates, so one press
            // gives one transaction. Every key, back or not, is reported as handled.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            HomeFragment fragment = new HomeFragment();
            androidx.fragment.app.FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.commit();
        }

        return true;
    }
}
