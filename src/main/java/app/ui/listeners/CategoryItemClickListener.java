/*
 * Records the type picked in a list dialog into the filter fragment's state, updates the summary
 * label and closes the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final FilterFragment owner;

    CategoryItemClickListener(FilterFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
        TextView textView = (TextView) view.findViewById(R.id.tv_lv_item);
        owner.selectedTypeName = textView.getText().toString();

        // The catch-all row is recognised by its fixed label prefix and clears loadStatus. Any
        // other row supplies its value from the hidden id view.
        if (owner.selectedTypeName.startsWith("هر نوع"))
        {
            owner.loadStatus = "";
        }
        else
        {
            textView = (TextView) view.findViewById(R.id.tv_lv_item_id);
            owner.loadStatus = textView.getText().toString();
        }

        // The label joins the province chosen earlier with this type, so whatever
        // selectedProvinceName holds at this moment appears first.
        owner.vehicleText.setText(owner.selectedProvinceName + " " + owner.selectedTypeName);

        owner.deleteVehicleIcon.setVisibility(View.VISIBLE);
        owner.cityDialog.dialog.dismiss();
    }
}
