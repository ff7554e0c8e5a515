/*
 * Click listener that closes MyAddressActivity by finishing it.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

class MyAddressCloseListener implements View.OnClickListener {
   final MyAddressActivity myAddressActivity;

   MyAddressCloseListener(MyAddressActivity activity) {
      this.myAddressActivity = activity;
   }

   @Override
   public void onClick(View view) {
      this.myAddressActivity.finish();
   }
}
