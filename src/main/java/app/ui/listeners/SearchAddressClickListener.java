/*
 * On tap, fills a city list for the chosen destination province and opens the source city dialog.
 * The province is found by scanning the parser's static province ids. Its data comes from the
 * entry at the same index in the static province JSON, so both must keep the same order. The
 * province's coordinates go to the fragment and to MapActivity's departure fields.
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

class SearchAddressClickListener implements View.OnClickListener {
    final RequestFragment2 owner;
    SearchAddressClickListener(RequestFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // An empty destination province text shows a fixed message instead of the dialog.
        if (!RequestFragment2.destinationProvinceText.getText().toString().isEmpty()) {

            // Lists are rebuilt only when the destination type is "map" or the source type is
            // "my_address". Otherwise the dialog opens with the lists already held.
            if (RequestFragment2.destinationAddressType.equals("map") || RequestFragment2.sourceAddressType.equals("my_address")) {

                owner.sourceCities = new ArrayList<>();
                owner.selectedItems = new ArrayList<>();

                // load the cities of the chosen province
                for (int i = 0; i < ServerResponseParser.provinceIds.size(); i++) {

                    String pId = ServerResponseParser.provinceIds.get(i);

                    if (pId.equals(RequestFragment2.destinationProvince)) {
                        try {
                            // The whole province JSON is parsed again on each match, and a match
                            // at index i reads the i-th province object.
                            JSONArray jsonArray = new JSONArray(ServerResponseParser.provinceJson);

                            JSONObject pObj = jsonArray.getJSONObject(i);

                            // A missing "plat" or "plong" keeps the field's previous value, which
                            // is still copied to MapActivity.
                            if (pObj.has("plat")) {
                                owner.minimumFare = pObj.getDouble("plat");
                            }

                            if (pObj.has("plong")) {
                                owner.maximumFare = pObj.getDouble("plong");
                            }

                            MapActivity.departureLatitude = owner.minimumFare;
                            MapActivity.departureLongitude = owner.maximumFare;

                            owner.jsonArrayBuffer = pObj.getJSONArray("_city");

                            // Each city needs "shahrname" and "_id". A missing key throws, and the
                            // catch leaves the lists with the cities read so far. A province with
                            // three valid cities yields three items and three ids.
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

                                owner.sourceCities.add(item);
                                // selectedItems gets the ids in the same order as sourceCities.
                                owner.selectedItems.add(o.getString("_id"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            owner.showSourceCityDialog();
        } else {
            owner.messageHelper.showCustomDialog("ابتدا استان موردنظر خود را انتخاب کنید .");
        }
    }
}
