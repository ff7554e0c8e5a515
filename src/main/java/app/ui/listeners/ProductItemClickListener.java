/*
 * Handles a province pick in the filter dialog and stores the row's name and id on the owner. It
 * then finds that id in ServerResponseParser.requestIds and reads the vehicle types at the same
 * index of the vehicleTypesJson array. Any types found fill owner.vehicleList, and the owner's
 * type list is shown. If there are no types, the label shows only the province and the dialog
 * closes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.ArrayList;

import app.model.VehicleType;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final FilterFragment owner;

    ProductItemClickListener(FilterFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
        TextView textView = (TextView) view.findViewById(R.id.tv_lv_item);
        owner.selectedProvinceName = textView.getText().toString();

        textView = (TextView) view.findViewById(R.id.tv_lv_item_id);
        owner.showStatusList = textView.getText().toString();

        // The list is rebuilt from scratch on each pick, so types from an earlier province never
        // carry over.
        owner.vehicleList = new ArrayList<>();

        // requestIds and the JSON array are parallel. For example, with requestIds ["5","7"] and a
        // pick whose id is "7", i becomes 1 and object 1 of the array is read.
        for (int i = 0; i < ServerResponseParser.requestIds.size(); i++)
        {
            if (ServerResponseParser.requestIds.get(i).equals(owner.showStatusList))
            {
                try {
                    org.json.JSONObject cityWithType = new org.json.JSONArray(ServerResponseParser.vehicleTypesJson).getJSONObject(i);
                    owner.cityArray = cityWithType.getJSONArray("type");

                    if (owner.cityArray.length() != 0)
                    {
                        for (int j = 0; j < owner.cityArray.length(); j++)
                        {
                            VehicleType vehicle = new VehicleType();
                            org.json.JSONObject obj = owner.cityArray.getJSONObject(j);
                            vehicle.setName(obj.getString("t_name"));
                            vehicle.setId(obj.getString("_id"));
                            owner.vehicleList.add(vehicle);
                            // Called after each added type, so the owner redraws once per entry,
                            // each time with the list built so far.
                            owner.showStatusList();
                        }
                    }
                    else
                    {
                        owner.vehicleText.setText(owner.selectedProvinceName);
                        owner.cityDialog.dialog.dismiss();
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
