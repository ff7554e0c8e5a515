/*
 * Opens the host's year picker when tapped.
 */
package app.ui.listeners;

import android.view.View;

class PointBackClickListener implements View.OnClickListener {
        final UserInfoFragment host;

         PointBackClickListener(UserInfoFragment host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            host.showYearPicker();
        }
    }
