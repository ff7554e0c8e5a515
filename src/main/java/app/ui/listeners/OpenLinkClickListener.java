/*
 * Opens a payment link in whatever app handles the view intent, choosing the link by
 * WaitingFragment.requestType.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class OpenLinkClickListener implements View.OnClickListener {

    private final WaitingFragment owner;

    OpenLinkClickListener(WaitingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        Intent sendIntent;
        // Type 0 takes the link from the parser's static instantCandidate, and types 1 and 2 take
        // it from the fragment's current load; any other type returns without opening anything.
        if (WaitingFragment.requestType == 0)

            sendIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(ServerResponseParser.instantCandidate.getLinkToPay()));
        else if (WaitingFragment.requestType == 1 || WaitingFragment.requestType == 2)

            sendIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(owner.currentLoad.getInstantCandidate().getLinkToPay()));
        else return;

        owner.getContext().startActivity(sendIntent);
    }
}
