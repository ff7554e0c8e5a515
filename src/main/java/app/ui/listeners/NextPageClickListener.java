/*
 * On click, moves the owner's vehicle ViewPager forward one page. ViewPager clamps the index, so
 * on the last page it stays put.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class NextPageClickListener implements View.OnClickListener {
    final RequestFragment2 owner;

    NextPageClickListener(RequestFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        ViewPager vehiclePager = owner.vehiclePager;
        vehiclePager.setCurrentItem(vehiclePager.getCurrentItem() + 1);
    }
}
