/*
 * Keeps an expand icon in step with an expandable section: on a layout change of the watched view,
 * it shows a minus icon while the section is open and a plus icon while it is closed.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.obnovan.bar.project.R;

class ToggleIconLayoutListener implements View.OnLayoutChangeListener {
    final LoadDetailFragment2 owner;

    ToggleIconLayoutListener(LoadDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Resources resource = v.getContext().getResources();
        Drawable drawable;
        // This runs on every layout change of the view, not only on toggles, so the icon is set
        // again even when the state has not changed.
        if (owner.multipleDestExpandable.isOpened()) {
            drawable = resource.getDrawable(R.drawable.icon_minus_white);
            owner.multipleDestArrow.setImageDrawable(drawable);
        } else {
            drawable = resource.getDrawable(R.drawable.icon_plus_white);
            owner.multipleDestArrow.setImageDrawable(drawable);
        }
    }
}
