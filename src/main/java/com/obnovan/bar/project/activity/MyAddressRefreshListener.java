/*
 * On swipe-to-refresh, flags MyAddressActivity as loading and asks for the address list over the
 * shared MasterNavigation socket, sending no payload.
 */
package com.obnovan.bar.project.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MyAddressRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final MyAddressActivity myAddressActivity;

   MyAddressRefreshListener(MyAddressActivity activity) {
      this.myAddressActivity = activity;
   }

   @Override
   public void onRefresh() {
      MyAddressActivity.isLoading = true;
      MasterNavigation.socket.emit("get_my_addresses", new Object[0]);
   }
}
