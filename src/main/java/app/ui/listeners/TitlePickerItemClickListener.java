/*
 * Handles a day choice in UserInfoFragment's list picker. It writes the host's dayList entry at
 * the chosen position into the birthday view and closes the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

class TitlePickerItemClickListener implements AdapterView.OnItemClickListener {
         final UserInfoFragment host;

         TitlePickerItemClickListener(UserInfoFragment host) {
             this.host = host;
         }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Only the shown text changes here; unlike the month picker, no separate value is
            // stored.
            UserInfoFragment.birthdayView.setText(host.dayList.get(position));
            host.listPickerDialog.dialog.dismiss();
        }
    }
