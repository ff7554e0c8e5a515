/*
 * Click handler that closes the given dialog when tapped; SubmitClickListener attaches it to the
 * second button of its confirmation dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    private final SubmitClickListener outerFragment;
    private final Dialog dialog;

    CancelDialogListener(SubmitClickListener outerFragment, Dialog dialog) {
        this.outerFragment = outerFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
