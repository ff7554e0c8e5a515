/*
 * When the city search dialog is dismissed, passes an empty prefix to the CitySearchAdapter's
 * filter, so the last typed prefix does not stay applied.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ui.list.CitySearchAdapter;

class DismissListener3 implements DialogInterface.OnDismissListener {
   final RouteMapFragment owner;
   final CitySearchAdapter dialog;

   DismissListener3(RouteMapFragment owner, CitySearchAdapter dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      this.dialog.filterByPrefix("");
   }
}
