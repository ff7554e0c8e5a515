/*
 * On a tap in FilterFragment's city dialog, copies the row's visible text and its id text into
 * fragment fields, shows a combined label in sourceText, reveals the delete-source icon and closes
 * the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final FilterFragment fragment;
    SearchItemClickListener(FilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        TextView textView = (TextView) view.findViewById(R.id.tv_lv_item);
        fragment.sourceProvince = textView.getText().toString();

        textView = (TextView) view.findViewById(R.id.tv_lv_item_id);
        fragment.setupDestinationDialog = textView.getText().toString();

        // sourceCity is not assigned here; the label joins its current value with the text just
        // tapped.
        fragment.sourceText.setText(fragment.sourceCity + " " + fragment.sourceProvince);

        fragment.deleteSourceIcon.setVisibility(View.VISIBLE);
        fragment.cityDialog.dialog.dismiss();
    }
}
