/*
 * Handles a pick in the province search dialog of RequestFragment2. It copies the picked row's
 * name and id into the screen, rebuilds the screen's city lists from the province JSON held by
 * ServerResponseParser, and closes the dialog. The province is found by matching the id in
 * ServerResponseParser.provinceIds, then reading the element at the same index of provinceJson, so
 * both must be kept in the same order.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.model.CityItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class CityItemClickListener3
implements AdapterView.OnItemClickListener{

    final RequestFragment2 screen;

    CityItemClickListener3(RequestFragment2 screen){
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View pickedItem, int i, long l) {
        screen.destinationAddressType = "dialog";

        // The row view must hold the name in tv_lv_item and the id in tv_lv_item_id;
        // evacuationFromDraft and weightDraft keep those strings.
        screen.evacuationFromDraft =
                ((TextView) pickedItem.findViewById(R.id.tv_lv_item))
                        .getText().toString();

        screen.weightDraft =
                ((TextView) pickedItem.findViewById(R.id.tv_lv_item_id))
                        .getText().toString();

        screen.destinationProvinceText.setText(screen.evacuationFromDraft);
        screen.destinationProvinceText.setBackground(
                screen.getResources().getDrawable(R.drawable.et_tv_bg_white));

        // A city chosen earlier belongs to the old province, so the city field is emptied.
        screen.destinationCityText.setText("");

        // These are fresh lists, so cities from a previously picked province never carry over.
        // They stay empty if no id matches.
        screen.sourceCities = new ArrayList<>();
        screen.selectedItems = new ArrayList<>();

        for(int k=0;k<ServerResponseParser.provinceIds.size();k++){
            if(ServerResponseParser.provinceIds.get(k).equals(screen.weightDraft)){
                try {
                    JSONArray streetsArray = new JSONArray(ServerResponseParser.provinceJson);
                    JSONObject streetObject = streetsArray.getJSONObject(k);
                    screen.destinationProvince = streetObject.getString("_id");
                    if(streetObject.has("plat")){
                        // When plat or plong is absent, minimumFare or maximumFare keeps its
                        // earlier value, and that older value is still copied to MapActivity
                        // below.
                        screen.minimumFare = streetObject.getDouble("plat");
                    }
                    if(streetObject.has("plong")){
                        screen.maximumFare = streetObject.getDouble("plong");
                    }
                    MapActivity.departureLatitude = screen.minimumFare;
                    MapActivity.departureLongitude = screen.maximumFare;
                    screen.jsonArrayBuffer = streetObject.getJSONArray("_city");
                    for(int h=0;h<screen.jsonArrayBuffer.length();h++){
                        CityItem streetItem = new CityItem();
                        JSONObject elementObject = screen.jsonArrayBuffer.getJSONObject(h);
                        streetItem.setName(elementObject.getString("shahrname"));
                        streetItem.setId(elementObject.getString("_id"));

                        if(elementObject.has("lat")){
                            streetItem.setLatitude(elementObject.getDouble("lat"));
                        }
                        if(elementObject.has("long")){
                            streetItem.setLongitude(elementObject.getDouble("long"));
                        }

                        screen.sourceCities.add(streetItem);
                        screen.selectedItems.add(elementObject.getString("_id"));
                    }
                }catch (JSONException e){
                    // A JSON error is only printed. The lists keep whatever cities were added
                    // before it, and the dialog is still dismissed.
                    e.printStackTrace();
                }
            }
        }

        screen.searchDialog.dialog.dismiss();
    }

}
