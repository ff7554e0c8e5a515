/*
 * On click, calls the fragment's progressDialogHelper.track with the key "quick" and the previous
 * page recorded in MasterNavigation.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

class QuickClickListener implements View.OnClickListener {
    final RequestFragment fragment;

    QuickClickListener(RequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.progressDialogHelper.track("quick", MasterNavigation.previousPage);
    }
}
