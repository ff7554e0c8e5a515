package app.ui.listeners;

import android.view.View;

/**
 * Opens the delivery-confirmation dialog for the current load with a note prompt and a reminder to
 * reach the destination.
 */
class DeliveryInfoClickListener implements View.OnClickListener {
    final LoadDetailFragment fragment;

    DeliveryInfoClickListener(LoadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogHelper.showConfirmDialog("deliver", LoadDetailFragment.load, "اگر توضیحاتی درمورد تخلیۀ بار دارید یادداشت کنید",
                "برای تأیید تخلیه لازم است کامیون را به مقصد برسانید!", "تأیید شد .");
    }
}
