/*
 * Swaps a question row's icon between minus and plus whenever its expandable layout re-lays out,
 * following whether the layout is open.
 */
package app.ui.list;

import android.view.View;

import com.obnovan.bar.project.R;

class ExpandIconListener implements View.OnLayoutChangeListener {
    final QuestionAdapter.QuestionHolder holder; final View itemView;
ExpandIconListener(QuestionAdapter.QuestionHolder holder, View itemView) {this.holder = holder;this.itemView = itemView;}
    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // Only the open state matters here; the old and new bounds passed in are ignored.
        if (holder.expandLayout.isOpened())
            holder.expandIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_minus));
        else
            holder.expandIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_plus));
    }
}
