package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.customs.CustomDialogs;

/**
 * Error path for the load-requests call: it stops both loading views and tells the user the
 * connection failed.
 */
class LoadRequestsErrorListener implements c.a.a.s.a_2 {
    final LoadsFragment2 owner;

    LoadRequestsErrorListener(LoadsFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(c.a.a.x error)
    {
        owner.loadingIndicator.a();
        owner.progressBar.setVisibility(View.GONE);
        new CustomDialogs(owner.e()).showConnectionErrorDialog();
        Log.i("get_load_requests", "error: " + error.getMessage());
    }
}
