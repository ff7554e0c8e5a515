/*
 * On click, passes the key "request" and MasterNavigation's previous page to the fragment's
 * messageHelper.track.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

class RequestClickListener implements View.OnClickListener {
    final RequestFragment2 fragment;

    RequestClickListener(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.messageHelper.track("request", MasterNavigation.previousPage);
    }
}
