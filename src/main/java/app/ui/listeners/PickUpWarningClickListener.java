/*
 * On click, asks the host's dialog helper for a confirmation dialog tagged "pick_up" for the
 * static LoadDetailFragment.load, passing three fixed Persian messages.
 */
package app.ui.listeners;

import android.view.View;

class PickUpWarningClickListener implements View.OnClickListener {
    final LoadDetailFragment host;

    PickUpWarningClickListener(LoadDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.dialogHelper.showConfirmDialog("pick_up", LoadDetailFragment.load, "اگر توضیحاتی درمورد بارگیری بار دارید یادداشت کنید", "برای تأیید بارگیری لازم است کامیون را به مقصد برسانید!", "تأیید شد .");
    }
}
