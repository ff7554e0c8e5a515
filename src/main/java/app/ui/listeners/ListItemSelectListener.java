/*
 * Applies a load type chosen in RequestFragment2's search dialog. It copies the row's visible
 * label and its hidden id into the fragment, shows the label in the load-type field with a white
 * background, and then closes the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;

class ListItemSelectListener implements AdapterView.OnItemClickListener {

    final RequestFragment2 owner;

    ListItemSelectListener(RequestFragment2 o1) {
        owner = o1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView textView = view.findViewById(R.id.tv_lv_item);
        String valueTextView = textView.getText().toString();
        // The label is kept in lengthDraft and the id in widthDraft.
        owner.lengthDraft = valueTextView;


        TextView textView2 = view.findViewById(R.id.tv_lv_item_id);
        owner.widthDraft = textView2.getText().toString();


        owner.loadTypeText.setText(owner.lengthDraft);
        owner.loadTypeText.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg_white));
        // The id, not the label, becomes the load type code.
        owner.loadTypeCode = owner.widthDraft;

        owner.searchDialog.dialog.dismiss();
    }
}
