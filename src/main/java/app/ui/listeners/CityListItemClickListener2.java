/*
 * When a province row is clicked on the filter screen, stores its name and id on the host,
 * rebuilds the host's city list from the cached province JSON, and opens the destination dialog.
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

class CityListItemClickListener2 implements AdapterView.OnItemClickListener {
    final FilterFragment host;

    CityListItemClickListener2(FilterFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView tv = (TextView) view.findViewById(R.id.tv_lv_item);
        host.sourceCity = tv.getText().toString(); //read selected province name

        TextView tvId = (TextView) view.findViewById(R.id.tv_lv_item_id);
        // The province id is kept in showStatusDialog, which the loop below compares against.
        host.showStatusDialog = tvId.getText().toString(); //read selected province id

        // A new list on each click, so cities from a previously chosen province don't remain.
        host.sourceCityList = new ArrayList<>(); //re-initialize sourceCityList
        // Relies on provinceIds and the provinceJson array sharing order: the index j of the
        // matching id picks the j-th province object. For example, a match at j = 2 takes its
        // cities from the third object's "_city" array.
        for (int j = 0; j < ServerResponseParser.provinceIds.size(); j++) {
            if (ServerResponseParser.provinceIds.get(j).equals(host.showStatusDialog)) { //found index of selected province/state
                try {
                    JSONArray jarrCity = new JSONArray(ServerResponseParser.provinceJson);
                    JSONObject provinceObj = jarrCity.getJSONObject(j);

                    host.cityArray = provinceObj.getJSONArray("_city");

                    for (int k = 0; k < host.cityArray.length(); k++) {
                        CityItem item = new CityItem();
                        JSONObject cObj = host.cityArray.getJSONObject(k);
                        item.setName(cObj.getString("shahrname"));
                        item.setId(cObj.getString("_id"));
                        host.sourceCityList.add(item);
                    }
                } catch (JSONException e) {
                    // On a parse error the list keeps whatever cities were added before it, and
                    // the dialog below still opens.
                    e.printStackTrace();
                }
                // Inside the match check, so it runs once per matching id; with no match the list
                // stays empty and no dialog opens.
                host.setupDestinationDialog();
            }
        }
    }
}
