/*
 * A click on the wallet screen delegates to the host's progressHelper.refresh().
 */
package app.ui.listeners;

import android.view.View;

class RefreshClickListener4 implements View.OnClickListener {
    final WalletFragment host;

    RefreshClickListener4(WalletFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.progressHelper.refresh();
    }
}
