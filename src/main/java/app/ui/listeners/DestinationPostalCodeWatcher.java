package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

/**
 * Destination twin of the source postal-code watcher, sent with type "d".
 */
class DestinationPostalCodeWatcher implements TextWatcher {
    final RequestFragment2 owner;
    DestinationPostalCodeWatcher(RequestFragment2 owner) {
        this.owner = owner;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not used
    }
    @Override
    public void afterTextChanged(Editable s) {
        if (!RequestFragment2.destinationCityText.getText().toString().isEmpty()) {
            Log.i("_complete", RequestFragment2.destinationCityText.getText().toString());
            d_2 jObject = new d_2();
            try {
                jObject.a("type", "d");
                // The departure coordinates are paired with the destination here.
                jObject.a("lat", MapActivity.departureLatitude);
                jObject.a("long", MapActivity.departureLongitude);
                jObject.a("ostan", RequestFragment2.destinationProvince);
                jObject.a("shahr", RequestFragment2.destinationCity);
            } catch (b_2 e) {
                e.printStackTrace();
            }
            // Even if a put fails, the object is still sent.
            Log.i("_postal_code", jObject.toString());
            MasterNavigation.socket.a("get_postal_code", jObject);
        }
    }
}
