/*
 * Opens the host's month picker when tapped.
 */
package app.ui.listeners;

import android.view.View;

class PointRefreshClickListener implements View.OnClickListener {
        final UserInfoFragment host;

         PointRefreshClickListener(UserInfoFragment host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            host.showMonthPicker();
        }
    }
