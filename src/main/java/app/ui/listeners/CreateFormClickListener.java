/*
 * Responds to a tap on PrizeFragment. On API 23 and higher it hands over to the host's
 * contacts-permission request. On older versions it replaces the content frame with a
 * RecommendFragment at once, with no back-stack entry.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.obnovan.bar.project.R;

import androidx.fragment.app.FragmentTransaction;

class CreateFormClickListener implements View.OnClickListener {
        final PrizeFragment host;

         CreateFormClickListener(PrizeFragment host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            // Runtime permissions exist only from API 23, so older devices go straight to the next
            // screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                host.requestContactsPermission();
            } else {
                RecommendFragment currentFragment = new RecommendFragment();
                FragmentTransaction currentTransition = host.getActivity().getSupportFragmentManager().beginTransaction();
                currentTransition.replace(R.id.frame_layout_content, currentFragment);
                currentTransition.commit();
            }
        }
    }
