/*
 * Handles a status choice in FilterFragment's dialog. It shows the label, reveals the clear icon
 * and stores the chosen index.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener2 implements AdapterView.OnItemClickListener {
         final FilterFragment host;

         SearchItemClickListener2(FilterFragment host) {
             this.host = host;
         }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            host.statusText.setText(host.statusList.get(position));
            host.deleteStatusIcon.setVisibility(View.VISIBLE);
            // Saved as the index, not the label: position 2 gives "2".
            host.searchText = String.valueOf(position);
            host.statusDialog.dialog.dismiss();
        }
    }
