/*
 * Clears the filter screen's search by emptying the shown status text and the stored search text,
 * then removes the delete icon from layout.
 */
package app.ui.listeners;

import android.view.View;

class ClearSearchClickListener2 implements View.OnClickListener {
   final FilterFragment owner;

   ClearSearchClickListener2(FilterFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.statusText.setText("");
      this.owner.searchText = "";
      this.owner.deleteStatusIcon.setVisibility(8);
   }
}
