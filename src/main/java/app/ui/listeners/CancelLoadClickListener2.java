/*
 * Opens a confirmation dialog for the "agreed_cancel" action on the static LoadDetailFragment.load
 * through the fragment's dialogHelper, with a title from resources and fixed message texts.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

class CancelLoadClickListener2 implements View.OnClickListener {
    final LoadDetailFragment fragment;

    CancelLoadClickListener2(LoadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogHelper.showConfirmDeleteDialog("agreed_cancel", LoadDetailFragment.load, fragment.getString(R.string.cancel_load_agreed), "", "اگر از لغو توافقی بار خود مطمئن هستید کامیون را به لغو توافقی برسانید!", "لغو شد .");
    }
}
