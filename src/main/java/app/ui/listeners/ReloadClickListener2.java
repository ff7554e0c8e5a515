/*
 * A click handler that only opens RequestFragment2's region dialog through showRegionDialog.
 */
package app.ui.listeners;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
   final RequestFragment2 owner;

   ReloadClickListener2(RequestFragment2 owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.showRegionDialog();
   }
}
