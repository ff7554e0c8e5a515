package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.ui.model.CityItem;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

import java.util.ArrayList;

/**
 * Handles a pick in the province list: stores the picked name and id, loads that province's cities
 * from the cached province JSON, then closes the search dialog.
 */
class CityItemClickListener3
implements AdapterView.OnItemClickListener{

    final RequestFragment2 screen;

    CityItemClickListener3(RequestFragment2 screen){
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View pickedItem, int i, long l) {
        // Marks the destination as chosen from the dialog rather than typed or picked on the map.
        screen.destinationAddressType = "dialog";

        screen.evacuationFromDraft =
                ((TextView) pickedItem.findViewById(R.id.tv_lv_item))
                        .getText().toString();

        screen.weightDraft =
                ((TextView) pickedItem.findViewById(R.id.tv_lv_item_id))
                        .getText().toString();

        screen.destinationProvinceText.setText(screen.evacuationFromDraft);
        screen.destinationProvinceText.setBackground(
                screen.z().getDrawable(R.drawable.et_tv_bg_white));

        // Clears any city picked earlier, since it belonged to the old province.
        screen.destinationCityText.setText("");

        // Both lists are rebuilt from scratch so cities of an earlier province never stay behind;
        // sourceCities and selectedItems stay index-aligned, one entry per city.
        screen.sourceCities = new ArrayList<>();
        screen.selectedItems = new ArrayList<>();

        // The province's position in provinceIds is used as its index into provinceJson, so the
        // two must hold provinces in the same order.
        for(int k=0;k<ServerResponseParser.provinceIds.size();k++){
            if(ServerResponseParser.provinceIds.get(k).equals(screen.weightDraft)){
                try {
                    a_2 streetsArray = new a_2(ServerResponseParser.provinceJson);
                    d_2 streetObject = streetsArray.b(k);
                    screen.destinationProvince = streetObject.h("_id");
                    // The fares keep their previous values when "plat" or "plong" is missing, and
                    // that previous value is still copied to MapActivity below.
                    if(streetObject.i("plat")){
                        screen.minimumFare = streetObject.c("plat");
                    }
                    if(streetObject.i("plong")){
                        screen.maximumFare = streetObject.c("plong");
                    }
                    MapActivity.departureLatitude = screen.minimumFare;
                    MapActivity.departureLongitude = screen.maximumFare;
                    screen.jsonArrayBuffer = streetObject.e("_city");
                    for(int h=0;h<screen.jsonArrayBuffer.a();h++){
                        CityItem streetItem = new CityItem();
                        d_2 elementObject = screen.jsonArrayBuffer.b(h);
                        streetItem.setName(elementObject.h("shahrname"));
                        streetItem.setId(elementObject.h("_id"));

                        if(elementObject.i("lat")){
                            streetItem.setLat(elementObject.c("lat"));
                        }
                        if(elementObject.i("long")){
                            streetItem.setLong(elementObject.c("long"));
                        }

                        screen.sourceCities.add(streetItem);
                        screen.selectedItems.add(elementObject.h("_id"));
                    }
                }catch (b_2 e){
                    e.printStackTrace();
                }
            }
        }

        screen.searchDialog.dialog.dismiss();
    }

}
