/*
 * Scrolls LoadDetailFragment2's scroll view to the bid row whose driver matches the load's driver.
 * The target is the auctions list's Y plus the matching child's Y inside it; for example, a list
 * at 400 and a child at 120 gives 520. With several matches, the last one's scroll call runs last.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class ScrollToItemClickListener implements View.OnClickListener {

    final LoadDetailFragment2 owner;

    ScrollToItemClickListener(LoadDetailFragment2 o1) {
        owner = o1;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < ServerResponseParser.bids.size(); i++) {
            if (ServerResponseParser.bids.get(i).getDriverId().equals(owner.load.getDriverId())) {
                View focusView = LoadDetailFragment2.auctionsList.getChildAt(i);
                float y = LoadDetailFragment2.auctionsList.getY() + focusView.getY();

                owner.scrollView.smoothScrollTo(0, (int) y);
            }
        }
    }
}
