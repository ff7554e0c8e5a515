/*
 * Handles a city pick in the user-info search dialog. It stores the row's id in the static
 * selectedCity and shows the row's name in the static city view. It then restyles that view and
 * closes the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoFragment owner;

    LocationItemClickListener(UserInfoFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
        TextView textView = (TextView) view.findViewById(R.id.tv_lv_item);
        TextView cityIdText = (TextView) view.findViewById(R.id.tv_lv_item_id);
        UserInfoFragment.selectedCity = cityIdText.getText().toString();

        UserInfoFragment.cityView.setText(textView.getText().toString());
        // After a pick, the field gets the et_tv_bg drawable as its background.
        UserInfoFragment.cityView.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg));

        owner.searchDialog.dialog.dismiss();
    }
}
