/*
 * On tap, fills the destination city list for the chosen source province and opens the destination
 * city dialog. The source province is found by scanning the parser's static province ids. Its data
 * comes from the object at the same index in the static JSON, so both must keep the same order.
 * The province's coordinates go to the fragment's source fields and to MapActivity's arrival
 * fields.
 */
package app.ui.listeners;

import android.view.View;

import app.model.CityItem;

import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchClickListener implements View.OnClickListener {
    final RequestFragment2 owner;
    SearchClickListener(RequestFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // An empty source province text shows a fixed message instead of the dialog.
        if (!RequestFragment2.sourceProvinceText.getText().toString().isEmpty()) {

            // Lists are rebuilt only for the "map" or "my_address" source types. Any other type
            // opens the dialog with the lists already held.
            if (RequestFragment2.sourceAddressType.equals("map") || RequestFragment2.sourceAddressType.equals("my_address")) {

                owner.destinationCities = new ArrayList<>();
                owner.selectedItems = new ArrayList<>();

                // load the cities of the chosen province
                for (int i = 0; i < ServerResponseParser.provinceIds.size(); i++) {

                    String pId = ServerResponseParser.provinceIds.get(i);

                    if (pId.equals(RequestFragment2.sourceProvince)) {
                        try {
                            // The whole province JSON is parsed again on each match, and a match
                            // at index i reads the i-th province object.
                            JSONArray jsonArray = new JSONArray(ServerResponseParser.provinceJson);

                            JSONObject pObj = jsonArray.getJSONObject(i);

                            // A missing "plat" or "plong" keeps the previous source coordinate,
                            // which is still copied to MapActivity.
                            if (pObj.has("plat")) {
                                owner.sourceLatitude = pObj.getDouble("plat");
                            }

                            if (pObj.has("plong")) {
                                owner.sourceLongitude = pObj.getDouble("plong");
                            }

                            MapActivity.arrivalLatitude = owner.sourceLatitude;
                            MapActivity.arrivalLongitude = owner.sourceLongitude;

                            owner.jsonArrayBuffer = pObj.getJSONArray("_city");

                            // Each city needs "shahrname" and "_id". A missing key throws, and the
                            // catch keeps only the cities read so far. A province with four valid
                            // cities yields four items and four ids.
                            for (int ci = 0; ci<owner.jsonArrayBuffer.length(); ci++){

                                CityItem item = new CityItem();
                                JSONObject o = owner.jsonArrayBuffer.getJSONObject(ci);

                                item.setName(o.getString("shahrname"));
                                item.setId(o.getString("_id"));

                                if (o.has("lat")){
                                    item.setLatitude(o.getDouble("lat"));
                                }

                                if (o.has("long")){
                                    item.setLongitude(o.getDouble("long"));
                                }

                                owner.destinationCities.add(item);
                                // selectedItems gets the ids in the same order as
                                // destinationCities.
                                owner.selectedItems.add(o.getString("_id"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            owner.showDestinationCityDialog();
        } else {
            owner.messageHelper.showCustomDialog("ابتدا استان موردنظر خود را انتخاب کنید .");
        }
    }
}
