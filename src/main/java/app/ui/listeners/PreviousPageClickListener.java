/*
 * Moves RequestFragment2's vehiclePager back one page on click; on page 0 it asks for item -1,
 * which ViewPager clamps to the first page.
 */
package app.ui.listeners;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final RequestFragment2 fragment;
    PreviousPageClickListener(RequestFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.vehiclePager.setCurrentItem(fragment.vehiclePager.getCurrentItem() - 1);
    }
}
