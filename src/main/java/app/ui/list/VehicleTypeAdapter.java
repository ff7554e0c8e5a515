/*
 * Shows each VehicleType by name in a list row. ArrayAdapter keeps the count and items, and
 * getView does the binding. Row views are reused through a holder stored in the row's tag, so
 * findViewById runs once per inflated row.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.project.R;

import java.util.List;

import app.model.VehicleType;

public class VehicleTypeAdapter extends ArrayAdapter {

    private List<VehicleType> vehicleTypes;

    public VehicleTypeAdapter(Context context, List<VehicleType> items)
    {
        super(context , R.layout.lv_vehicle_type_layout , items);
        // The same list object is passed to super, so getView and ArrayAdapter read the same
        // items, and changes made through either show in both.
        vehicleTypes = items;
    }

    public View getView(int position , View convertView , ViewGroup parent)
    {
        VehicleViewHolder holder;
        // The item is read by position before checking for a reusable view, so position must be
        // within the list size.
        VehicleType vehicleType = vehicleTypes.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.lv_vehicle_type_layout, parent, false);
            holder = new VehicleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VehicleViewHolder) convertView.getTag();
        }
        holder.bind(vehicleType);

        return convertView;
    }

    private class VehicleViewHolder
    {
        TextView nameView;

        public VehicleViewHolder(View itemView)
        {
            nameView = itemView.findViewById(R.id.tv_vehicle_name);
        }

        public void bind(VehicleType vehicleType)
        {
            nameView.setText(vehicleType.getName());
        }
    }
}
