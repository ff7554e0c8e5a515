/*
 * Opens the club details page with a VIEW intent. The address is the server_url string resource
 * with "clubdetails" appended directly.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnovan.bar.project.R;

class ClubDetailsClickListener implements View.OnClickListener {
    final PrizeFragment owner;

    ClubDetailsClickListener(PrizeFragment fragment) { this.owner = fragment; }

    @Override
    public void onClick(View view) {
        // No separator is inserted, so server_url must already end where the path should start.
        String url = this.owner.getContext().getResources().getString(R.string.server_url) + "clubdetails";
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
        view.getContext().startActivity(i);
    }
}
