/*
 * A click handler that only opens RequestFragment2's date dialog by calling showDateDialog.
 */
package app.ui.listeners;

import android.view.View;

class RetryClickListener4 implements View.OnClickListener {
   final RequestFragment2 owner;

   RetryClickListener4(RequestFragment2 owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.showDateDialog();
   }
}
