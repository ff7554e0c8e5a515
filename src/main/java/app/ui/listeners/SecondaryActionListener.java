/*
 * Click handler that only forwards to showStatusDialog on the FilterFragment passed at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

class SecondaryActionListener implements View.OnClickListener {
    private final FilterFragment host;

    SecondaryActionListener(FilterFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showStatusDialog();
    }
}
