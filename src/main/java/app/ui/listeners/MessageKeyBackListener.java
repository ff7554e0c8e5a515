/*
 * Sends the messages screen back to a new HomeFragment when the back key is pressed.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obnovan.bar.project.R;

import androidx.fragment.app.FragmentTransaction;

class MessageKeyBackListener implements View.OnKeyListener {
         final MessageFragment host;

         MessageKeyBackListener(MessageFragment host) {
             this.host = host;
         }

        @Override
        public boolean onKey(View dialogInterface, int keyCode, KeyEvent event) {
            // Only the key code is checked, so any back key event for the view runs the
            // replacement.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                HomeFragment currentFragment = new HomeFragment();
                FragmentTransaction currentTransition = host.getActivity().getSupportFragmentManager().beginTransaction();
                currentTransition.replace(R.id.frame_layout_content, currentFragment);
                currentTransition.commit();
            }
            // Returning true for every key code marks each key event on this view as handled,
            // including keys other than back.
            return true;
        }
    }
