/*
 * Keeps a load row's expand icon in step with its expandable section: after each layout change it
 * shows a minus icon when the section is open and a plus icon when it is closed.
 */
package app.ui.list;

import android.view.View;

import com.obnovan.bar.project.R;

class ExpandIconListener2 implements View.OnLayoutChangeListener {

    final LoadsAdapter.LoadHolder holder;
    final View view;

    ExpandIconListener2(LoadsAdapter.LoadHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v,
                               int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The state is read again on every layout pass, so the icon follows whatever state the
        // section has after it resizes.
        if (holder.expandableLayout.isOpened()) {
            holder.multipleDestIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.icon_minus));
        } else {
            holder.multipleDestIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.icon_plus));
        }
    }
}
