/*
 * Volley success callback: reads a phone number from the JSON reply, opens the dialer with it,
 * then closes the host's progress dialog.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CallCenterResponseListener implements Response.Listener<String> {
    final GuestHomeFragment host;

    CallCenterResponseListener(GuestHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        Log.i("support", response.toString());
        try {
            // Expects a body shaped like {"detail":{"callcenter":"..."}}; a missing key or
            // malformed body throws JSONException, and no dialer opens.
            JSONObject resp = new JSONObject(response);
            JSONObject obj = resp.getJSONObject("detail");
            String callCenter = obj.getString("callcenter");
            Log.i("support", "callCenter: " + callCenter);

            // ACTION_VIEW with a tel: URI shows the number in the dialer rather than placing the
            // call.
            Intent callIntent = new Intent(Intent.ACTION_VIEW);
            callIntent.setData(Uri.parse("tel:" + callCenter));
            host.getContext().startActivity(callIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the dialog also closes when parsing fails.
        host.progressDialog.dismiss();
    }
}
