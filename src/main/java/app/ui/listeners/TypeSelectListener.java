/*
 * Applies a tapped load type row to the request form and closes the vehicle search dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;

class TypeSelectListener implements AdapterView.OnItemClickListener {
    private final RequestFragment owner;
    TypeSelectListener(RequestFragment ve) {
        this.owner = ve;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The visible name goes to requestId and the row's id text to requestMessage. Both are
        // then copied to loadTypeName and loadType, and SubmitRequestListener sends loadTypeName
        // as load_type_name.
        TextView textView = (TextView)view.findViewById(R.id.tv_lv_item);
        owner.requestId = textView.getText().toString();

        TextView textId = (TextView)view.findViewById(R.id.tv_lv_item_id);
        owner.requestMessage = textId.getText().toString();

        owner.loadTypeText.setText(owner.requestId);
        owner.loadTypeText.setBackground(owner.getResources().getDrawable(R.drawable.v2_dark_8dp_5));

        owner.loadTypeName = owner.requestId;
        owner.loadType = owner.requestMessage;

        owner.vehicleSearchDialog.dialog.dismiss();
    }
}
