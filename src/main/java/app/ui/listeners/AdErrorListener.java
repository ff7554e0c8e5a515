/*
 * Handles a failed ad request by hiding the shared static ad pager, so no empty pager stays on
 * screen, and logs the error message under the "ads" tag.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdErrorListener implements Response.ErrorListener {
    final GuestHomeFragment parent;

    AdErrorListener(GuestHomeFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError networkException) {
        GuestHomeFragment.adsPager.setVisibility(View.GONE);
        Log.i("ads", "error: " + networkException.getMessage());
    }
}
