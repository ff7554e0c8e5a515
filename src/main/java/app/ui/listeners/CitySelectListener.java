/*
 * Handles a tap in the province list of the user info screen. It stores the chosen province id and
 * name in shared static fields, clears the city, rebuilds the owner's city list from the cached
 * province JSON, and then closes the dialog. The province's position in
 * ServerResponseParser.provinceIds is used as the index into the parsed provinceJson array, so the
 * two must be in the same order.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.model.CityItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class CitySelectListener implements AdapterView.OnItemClickListener {
    private final UserInfoFragment owner;
    CitySelectListener(UserInfoFragment yf) {
        this.owner = yf;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){

        UserInfoFragment.placeholderText = "dialog";
        TextView textView = (TextView)view.findViewById(R.id.tv_lv_item);

        TextView textId = (TextView)view.findViewById(R.id.tv_lv_item_id);
        // The id is read from the row's second TextView, not taken from position, so a filtered
        // list still yields the right province.
        UserInfoFragment.selectedProvince = textId.getText().toString();

        UserInfoFragment.provinceView.setText(textView.getText().toString());
        UserInfoFragment.provinceView.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg));

        // The city is cleared because the previous city may belong to another province.
        UserInfoFragment.cityView.setText("");

        owner.searchItems = new ArrayList<>();

        // The matching index i is reused as the array index below. If no id matches, searchItems
        // stays empty.
        for (int i = 0; i < ServerResponseParser.provinceIds.size(); i++){

            if (!ServerResponseParser.provinceIds.get(i).equals(UserInfoFragment.selectedProvince))
                continue;

            try {

                // The JSON is parsed again for each match. A parse error is only logged, and
                // searchItems keeps any cities already added.
                JSONArray array = new JSONArray(ServerResponseParser.provinceJson);
                JSONObject province_obj = array.getJSONObject(i);

                owner.imageJsonArray = province_obj.getJSONArray("_city");

                for (int j = 0; j < owner.imageJsonArray.length(); j++){

                    CityItem cityItem = new CityItem();

                    JSONObject city_obj = owner.imageJsonArray.getJSONObject(j);
                    cityItem.setName(city_obj.getString("shahrname"));
                    cityItem.setId(city_obj.getString("_id"));

                    owner.searchItems.add(cityItem);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        owner.searchDialog.dialog.dismiss();
    }
}
