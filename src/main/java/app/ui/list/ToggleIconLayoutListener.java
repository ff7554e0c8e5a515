/*
 * Keeps a load card's toggle icon in step with its expandable section: after every layout change
 * of the watched view, it shows a minus icon when the section is open and a plus icon otherwise.
 */
package app.ui.list;

import android.view.View;

import com.obnovan.bar.project.R;

class ToggleIconLayoutListener implements View.OnLayoutChangeListener {
    final LoadsAdapter.InstantLoadHolder host;
    final View anchor;
    ToggleIconLayoutListener(LoadsAdapter.InstantLoadHolder host,View anchor){
        this.host = host ;this.anchor=anchor;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(host.expandableLayout.isOpened()){
            host.toggleIcon.setImageDrawable(anchor.getContext().getResources().getDrawable(R.drawable.icon_minus));
        }else{
            host.toggleIcon.setImageDrawable(anchor.getContext().getResources().getDrawable(R.drawable.icon_plus));
        }
    }
}
