/*
 * On tap, shows the tariff options from the static tariff list when the request model is 1; any
 * other model shows a short fixed toast.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

class ShowSelectedClickListener implements View.OnClickListener {
    final RequestFragment owner;
    ShowSelectedClickListener(RequestFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {

        if (RequestFragment.requestModel == 1) {
            owner.showTariffOptions(RequestFragment.tariffList);
        } else {
            Toast.makeText(owner.getContext(), "گزینه فعال است", Toast.LENGTH_SHORT).show();
        }
    }
}
