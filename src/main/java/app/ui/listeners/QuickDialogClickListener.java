/*
 * Handles the confirm button of a dialog opened through a SubmitClickListener, and closes that
 * dialog after acting.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

class QuickDialogClickListener implements View.OnClickListener {
    final SubmitClickListener submitListener;
    final Dialog dialog;

    QuickDialogClickListener(SubmitClickListener submitListener, Dialog dialog) {
        this.submitListener = submitListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // At position "0" the quick tracking runs and the submit button is enabled again. Any
        // other position submits the request through the fragment.
        if (RequestFragment.currentPosition.equals("0")) {

            submitListener.fragment.progressDialogHelper.track("quick", MasterNavigation.previousPage);
            RequestFragment.submitButton.setEnabled(true);
        } else {
            submitListener.fragment.submitRequest();
        }
        dialog.dismiss();
    }
}
