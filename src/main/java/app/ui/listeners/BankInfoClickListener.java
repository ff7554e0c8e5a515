/*
 * On click, emits get_bank_info with an empty JSON object on the shared MasterNavigation socket,
 * then shows WalletFragment's clearing dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

class BankInfoClickListener implements View.OnClickListener {
    final WalletFragment fragment;
    BankInfoClickListener(WalletFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {

        MasterNavigation.socket.emit("get_bank_info", "{}");
        fragment.progressHelper.showClearingDialog();
    }
}
