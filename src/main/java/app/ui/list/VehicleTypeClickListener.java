/*
 * Moves the vehicle-type highlight to the tapped row, then publishes the row's id and name in
 * RequestFragment's static fields and logs both.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import app.ui.listeners.RequestFragment;

import com.obnovan.bar.project.R;

class VehicleTypeClickListener implements View.OnClickListener {

    final VehicleTypeAdapter2.VehicleTypeHolder holder;

    VehicleTypeClickListener(VehicleTypeAdapter2.VehicleTypeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // adapter.selectedView must already be set, which happens when the position 0 holder is
        // built. The old highlight is cleared before the new one is set, so tapping the row that
        // is already selected leaves it checked.
        holder.adapter.selectedView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.survey_unchecked_bg));
        holder.nameView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.survey_checked_bg));
        holder.adapter.selectedView = holder.nameView;
        RequestFragment.vehicleTypeId = holder.item.getId();
        RequestFragment.vehicleTypeName = holder.item.getName();
        Log.i("_v_t_selected_id", RequestFragment.vehicleTypeId);
        Log.i("_v_t_selected_name", RequestFragment.vehicleTypeName);
    }

}
