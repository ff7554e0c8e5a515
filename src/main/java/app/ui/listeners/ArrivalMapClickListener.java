/*
 * Opens the map screen for picking the arrival point, marking the launch with a "source" extra of
 * "arrival".
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.MapActivity;

class ArrivalMapClickListener implements View.OnClickListener {
    final RequestFragment2 host;

    ArrivalMapClickListener(RequestFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Uses the host fragment's context, so the fragment must still be attached when the click
        // arrives.
        Intent intent = new Intent(host.getContext(), MapActivity.class);
        intent.putExtra("source", "arrival");
        host.startActivity(intent);
    }
}
