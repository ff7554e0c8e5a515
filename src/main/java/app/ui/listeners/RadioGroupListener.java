/*
 * Mirrors the payment radio group into isPaymentInDestination on the request form.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    private final RequestFragment2 owner;
    RadioGroupListener(RequestFragment2 qe1) {
        this.owner = qe1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Paying oneself maps to false and paying at the destination to true. A cleared group
        // reports -1, matches neither, and keeps the old value.
        int selectedId = group.getCheckedRadioButtonId();

        if (selectedId == owner.paymentMyselfRadio.getId())
            owner.isPaymentInDestination = false;
        else if (selectedId == owner.paymentInDestinationRadio.getId())
            owner.isPaymentInDestination = true;
    }
}
