/*
 * Requests a postal code for the source after each edit of the watched text: if the source city
 * field is filled, it emits a "get_postal_code" socket event of type "s" with coordinates and the
 * source province and city.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class PostalCodeWatcher implements TextWatcher {
    final RequestFragment2 owner;
    PostalCodeWatcher(RequestFragment2 owner) {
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
        // The check is on sourceCityText, not on the edited text s, so every edit while that field
        // is filled sends another request.
        if (!RequestFragment2.sourceCityText.getText().toString().isEmpty()) {
            Log.i("_complete", RequestFragment2.sourceCityText.getText().toString());
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("type", "s");
                // The coordinates are MapActivity.arrivalLatitude and arrivalLongitude as they
                // stand at the moment of the edit.
                jObject.put("lat", MapActivity.arrivalLatitude);
                jObject.put("long", MapActivity.arrivalLongitude);
                jObject.put("ostan", RequestFragment2.sourceProvince);
                jObject.put("shahr", RequestFragment2.sourceCity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("_postal_code", jObject.toString());
            MasterNavigation.socket.emit("get_postal_code", jObject);
        }
    }
}
