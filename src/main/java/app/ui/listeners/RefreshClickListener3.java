/*
 * Click handler that calls requestAuctionLimits on its LoadDetailFragment2; the request itself
 * runs in the fragment.
 */
package app.ui.listeners;

import android.view.View;

class RefreshClickListener3
        implements View.OnClickListener {
    final LoadDetailFragment2 fragment;

    RefreshClickListener3(LoadDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {
        this.fragment.requestAuctionLimits();
    }
}
