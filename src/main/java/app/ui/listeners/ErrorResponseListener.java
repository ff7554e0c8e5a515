/*
 * Volley error callback for the guest home screen: hides the host's helper, dismisses its progress
 * dialog and logs the error message under the "support" tag.
 */
package app.ui.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {
    final GuestHomeFragment host;

    ErrorResponseListener(GuestHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError ex) {
        host.helper.hide();
        host.progressDialog.dismiss();
        Log.i("support", "error: " + ex.getMessage());
    }
}
