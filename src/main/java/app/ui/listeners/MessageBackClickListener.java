/*
 * Returns from the messages screen to a new HomeFragment when the back button is tapped. The
 * content frame is replaced without a back-stack entry or animation.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

import androidx.fragment.app.FragmentTransaction;

class MessageBackClickListener implements View.OnClickListener {
         final MessageFragment host;

         MessageBackClickListener(MessageFragment host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            HomeFragment currentFragment = new HomeFragment();
            FragmentTransaction currentTransition = host.getActivity().getSupportFragmentManager().beginTransaction();
            currentTransition.replace(R.id.frame_layout_content, currentFragment);
            currentTransition.commit();
        }
    }
