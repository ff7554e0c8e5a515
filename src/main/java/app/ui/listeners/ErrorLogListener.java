/*
 * Volley error callback that only logs the error's message at info level under tag tvnumber, with
 * no retry and no feedback shown to the user.
 */
package app.ui.listeners;

import android.util.Log;

class ErrorLogListener implements com.android.volley.Response.ErrorListener {
    private final GuestHomeFragment owner;

    ErrorLogListener(GuestHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.i("tvnumber", "error: " + error.getMessage());
    }
}
