/*
 * When requestModel is 0, the vehicle types are loaded from the tariff list; any other value only
 * shows a short toast message.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

class ToggleClickListener implements View.OnClickListener {
   final RequestFragment owner;

   ToggleClickListener(RequestFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if (RequestFragment.requestModel == 0) {
         this.owner.loadVehicleTypes(RequestFragment.tariffList);
      } else {
         Toast.makeText(this.owner.getContext(), "گزینه فعال است", 0).show();
      }

   }
}
