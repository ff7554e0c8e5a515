/*
 * Requests a postal code for the destination after each edit of the watched text: if the
 * destination city field is filled, it emits a "get_postal_code" socket event of type "d" with
 * coordinates and the destination province and city.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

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
        // The check is on destinationCityText, not on the edited text s, and each edit while that
        // field is non-empty sends a new request.
        if (!RequestFragment2.destinationCityText.getText().toString().isEmpty()) {
            Log.i("_complete", RequestFragment2.destinationCityText.getText().toString());
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("type", "d");
                // The coordinates are MapActivity.departureLatitude and departureLongitude as they
                // stand at the moment of the edit.
                jObject.put("lat", MapActivity.departureLatitude);
                jObject.put("long", MapActivity.departureLongitude);
                jObject.put("ostan", RequestFragment2.destinationProvince);
                jObject.put("shahr", RequestFragment2.destinationCity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("_postal_code", jObject.toString());
            MasterNavigation.socket.emit("get_postal_code", jObject);
        }
    }
}
