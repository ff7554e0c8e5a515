/*
 * Volley error listener for the bids request whose only action is logging the error message under
 * the get_load_bits_nologin tag.
 */
package app.ui.listeners;

import android.util.Log;

class LoadBitsErrorListener implements com.android.volley.Response.ErrorListener {
    final LoadDetailFragment2 owner;

    LoadBitsErrorListener(LoadDetailFragment2 fragment) { this.owner = fragment; }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError exp) {
        Log.i("get_load_bits_nologin", "error: " + exp.getMessage());
    }
}
