/*
 * On tap, asks the detail fragment's dialog helper for a "payment" confirmation about the static
 * current load. It passes an empty third argument and two fixed texts.
 */
package app.ui.listeners;

import android.view.View;

class PaymentClickListener2 implements View.OnClickListener {
    final LoadDetailFragment owner;

    PaymentClickListener2(LoadDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        owner.dialogHelper.showConfirmDialog("payment", LoadDetailFragment.load, "",
                "برای تأیید پرداخت لازم است کامیون را به تأیید برسانید!", "تأیید شد .");
    }
}
