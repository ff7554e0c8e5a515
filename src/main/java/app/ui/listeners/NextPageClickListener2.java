/*
 * Moves RequestFragment's vehicle pager one page forward when tapped.
 */
package app.ui.listeners;

import android.view.View;

class NextPageClickListener2 implements View.OnClickListener {
         final RequestFragment host;

         NextPageClickListener2(RequestFragment host) {
             this.host = host;
         }

        @Override
        public void onClick(View v) {
            RequestFragment.vehiclePager.setCurrentItem(RequestFragment.vehiclePager.getCurrentItem() + 1);
        }
    }
