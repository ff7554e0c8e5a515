/*
 * A click only calls showTimeDialog() on the host request fragment.
 */
package app.ui.listeners;

import android.view.View;

class ResetClickListener2 implements View.OnClickListener {
    final RequestFragment2 host;

    ResetClickListener2(RequestFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showTimeDialog();
    }
}
