/*
 * Volley error callback for the load-request fetch: hides both loading indicators, shows the
 * shared connection-error dialog and logs the error message.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.customs.CustomDialogs;

class LoadRequestsErrorListener implements com.android.volley.Response.ErrorListener {
    final LoadsFragment2 owner;

    LoadRequestsErrorListener(LoadsFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // Both indicators are hidden, whichever one the request had shown.
        owner.loadingIndicator.hide();
        owner.progressBar.setVisibility(View.GONE);
        new CustomDialogs(owner.getActivity()).showConnectionErrorDialog();
        Log.i("get_load_requests", "error: " + error.getMessage());
    }
}
