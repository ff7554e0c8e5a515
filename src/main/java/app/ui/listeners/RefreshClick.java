/*
 * Click handler that asks LoadDetailFragment2 to request its auction limits again; the fragment
 * itself does the work.
 */
package app.ui.listeners;

import android.view.View;

class RefreshClick
        implements View.OnClickListener {
    final LoadDetailFragment2 fragment;

    RefreshClick(LoadDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {
        this.fragment.requestAuctionLimits();
    }
}
