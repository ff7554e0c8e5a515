/*
 * Handles a month choice in UserInfoFragment's list picker. It shows the month name and stores its
 * number.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obnovan.bar.project.R;

import java.util.Arrays;
import java.util.List;

class MonthPickerItemClickListener implements AdapterView.OnItemClickListener {
         final UserInfoFragment host;

         MonthPickerItemClickListener(UserInfoFragment host) {
             this.host = host;
         }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The position indexes the month string array, so the picker rows must follow that
            // array's order.
            List<String> monthList = Arrays.asList(host.getActivity().getResources().getStringArray(R.array.month));
            UserInfoFragment.monthView.setText(monthList.get(position));
            // Stored one-based: position 0 gives "1" and position 11 gives "12".
            host.birthMonth = String.valueOf((position + 1));
            host.listPickerDialog.dialog.dismiss();
        }
    }
