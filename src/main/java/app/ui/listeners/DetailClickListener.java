/*
 * Switches LoadDetailFragment from its full-screen map back to the small map and records "detail"
 * as the current screen name.
 */
package app.ui.listeners;

import android.view.View;

class DetailClickListener implements View.OnClickListener{

    final LoadDetailFragment owner;

    DetailClickListener(LoadDetailFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fullScreenMapLayout.setVisibility(View.INVISIBLE);
        owner.smallMapLayout.setVisibility(View.VISIBLE);
        owner.screenName = "detail";
    }

}
