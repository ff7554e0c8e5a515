/*
 * Sends PrizeFragment back to a new HomeFragment when the back key is pressed. The content frame
 * is replaced without a back-stack entry.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obnovan.bar.project.R;

import androidx.fragment.app.FragmentTransaction;

class MessageKeyListener implements View.OnKeyListener {
         final PrizeFragment host;

         MessageKeyListener(PrizeFragment host) {
             this.host = host;
         }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                HomeFragment currentFragment = new HomeFragment();
                FragmentTransaction currentTransition = host.getActivity().getSupportFragmentManager().beginTransaction();
                currentTransition.replace(R.id.frame_layout_content, currentFragment);
                currentTransition.commit();
            }
            // Every key event is reported as handled, whether or not it was the back key.
            return true;
        }
    }
