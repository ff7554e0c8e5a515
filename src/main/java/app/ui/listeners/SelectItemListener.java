/*
 * Applies a tapped city row on the filter screen as the destination city, then closes the city
 * dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;

class SelectItemListener implements AdapterView.OnItemClickListener {
    private final FilterFragment owner;
    SelectItemListener(FilterFragment ba1) {
        this.owner = ba1;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The name and the id come from the row's two TextViews. The id is stored as
        // destinationLocation.
        TextView cityText = (TextView)view.findViewById(R.id.tv_lv_item);
        owner.destinationCity = cityText.getText().toString();

        TextView cityId = (TextView)view.findViewById(R.id.tv_lv_item_id);
        owner.destinationLocation = cityId.getText().toString();

        // Display text joins province and city with one space, so province A and city B show as "A
        // B". The delete icon is then shown, which ClearClickListener2 acts on.
        owner.destinationText.setText(owner.destinationProvince + " " + owner.destinationCity);
        owner.deleteDestinationIcon.setVisibility(View.VISIBLE);
        owner.cityDialog.dialog.dismiss();
    }
}
