/*
 * Handles a tap on a province in the filter's province list. The tapped row's name and id are
 * stored on the fragment, the matching province's "_city" array is read from the cached
 * ServerResponseParser.provinceJson, and one CityItem per city fills destinationCityList before
 * the city dialog is set up.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.model.CityItem;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class CityClickListener implements AdapterView.OnItemClickListener {
    final FilterFragment fragment;

    CityClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView textview = (TextView) view.findViewById(R.id.tv_lv_item);
        fragment.destinationProvince = textview.getText().toString();
        TextView textviewid = (TextView) view.findViewById(R.id.tv_lv_item_id);
        // The id from the second text view is kept in showDestinationDialog and is used below as
        // the key to find the province.
        fragment.showDestinationDialog = textviewid.getText().toString();
        // A fresh list on each tap, so cities of a previously picked province do not remain.
        fragment.destinationCityList = new ArrayList<>();
        // provinceIds and the provinceJson array are matched by position: the id at index j
        // belongs to the JSON object at index j.
        for (int j = 0; j < ServerResponseParser.provinceIds.size(); j++) {
            if (ServerResponseParser.provinceIds.get(j).equals(fragment.showDestinationDialog)) {

                try {
                    JSONArray jsonArray = new JSONArray(ServerResponseParser.provinceJson);
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    fragment.cityArray = jsonObject.getJSONArray("_city");
                    for (int i = 0; i < fragment.cityArray.length(); i++) {
                        CityItem subCap = new CityItem();
                        JSONObject objAttendanceVio = fragment.cityArray.getJSONObject(i);
                        subCap.setName(objAttendanceVio.getString("shahrname"));
                        subCap.setId(objAttendanceVio.getString("_id"));
                        fragment.destinationCityList.add(subCap);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs inside the match, so it runs once for each matching id, and also after a
                // parse error, with whatever cities were added before it.
                fragment.setupSourceDialog();
            }

        }

    }
}
