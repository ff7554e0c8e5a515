/*
 * Keeps the destinations arrow icon in step with the expandable section. On every layout change of
 * the view, it shows the minus icon while the section is open and the plus icon while it is
 * closed.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

class ExpandIconLayoutListener implements View.OnLayoutChangeListener {
    final LoadDetailFragment owner;
    ExpandIconLayoutListener(LoadDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int leftWas, int topWas, int rightWas, int bottomWas) {
        if (owner.multipleDestinationsExpandable.isOpened())
            owner.multipleDestinationsArrow.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.icon_minus_white));
        else
            owner.multipleDestinationsArrow.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.icon_plus_white));
    }
}
