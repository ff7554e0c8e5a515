package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

/**
 * Requests a postal code for the source each time the text changes, but only once a source city is
 * shown.
 */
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
        if (!RequestFragment2.sourceCityText.getText().toString().isEmpty()) {
            Log.i("_complete", RequestFragment2.sourceCityText.getText().toString());
            d_2 jObject = new d_2();
            try {
                // The type is "s" for source, and the destination watcher sends "d".
                jObject.a("type", "s");
                // The arrival coordinates are paired with the source here.
                jObject.a("lat", MapActivity.arrivalLatitude);
                jObject.a("long", MapActivity.arrivalLongitude);
                jObject.a("ostan", RequestFragment2.sourceProvince);
                jObject.a("shahr", RequestFragment2.sourceCity);
            } catch (b_2 e) {
                e.printStackTrace();
            }
            // A partly built object is still emitted if one of the puts throws.
            Log.i("_postal_code", jObject.toString());
            MasterNavigation.socket.a("get_postal_code", jObject);
        }
    }
}
