/*
 * On each global layout, copies the front layout's measured height into the back layout's params
 * so both faces of a withdrawal card have the same height; the position field holds that pixel
 * height here.
 */
package app.ui.list;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final WithdrawAdapter.WithdrawHolder holder;

    HeaderHeightListener(WithdrawAdapter.WithdrawHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        holder.position = holder.frontLayout.getHeight();
        holder.backLayout.getLayoutParams().height = holder.position;
    }
}
