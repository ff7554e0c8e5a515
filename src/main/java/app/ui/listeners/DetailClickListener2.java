/*
 * Switches LoadDetailFragment back from the full-screen map to the detail view: the full map
 * becomes invisible, the small map is shown and the screen name is set to "detail".
 */
package app.ui.listeners;

import android.view.View;

class DetailClickListener2 implements View.OnClickListener {
   final LoadDetailFragment owner;

   DetailClickListener2(LoadDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.fullScreenMapLayout.setVisibility(4);
      this.owner.smallMapLayout.setVisibility(0);
      this.owner.screenName = "detail";
   }
}
