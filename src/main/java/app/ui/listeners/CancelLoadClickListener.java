/*
 * On click, asks LoadDetailFragment's dialog helper to show a delete-confirmation dialog of kind
 * cancel for the static LoadDetailFragment.load, passing two texts from string resources and two
 * fixed messages.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

class CancelLoadClickListener implements View.OnClickListener {
    final LoadDetailFragment fragment;
    CancelLoadClickListener(LoadDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialogHelper.showConfirmDeleteDialog("cancel", LoadDetailFragment.load, fragment.getString(R.string.cancel_load_rule_state2), fragment.getString(R.string.cancel_load_suggestion),
                "اگر از لغو بار خود مطمئن هستید کامیون را به لغو برسانید!", "لغو شد .");
    }
}
