/*
 * Runs once the socket link to the server is back. It hides the connection panel, authenticates
 * with the stored token, requests the reference lists and the user's info, confirms the link with
 * a short snackbar and reports device details. Every emit goes through the static
 * MasterNavigation.socket. The navigation activity is reached through the
 * MasterNavigationRefreshCallback that created this task.
 */
package com.obnovan.bar.project.activity;

import android.os.Build;
import android.util.Log;

import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.CryptoHelper;
import com.google.android.material.snackbar.Snackbar;

import app.user.db.UserDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ServerConnectTask implements Runnable {
   final MasterNavigationRefreshCallback masterNavigationRefreshCallback;

   ServerConnectTask(MasterNavigationRefreshCallback callback) {
      this.masterNavigationRefreshCallback = callback;
   }

   @Override
   public void run() {
      // 8 is View.GONE, so the connection panel is removed from layout.
      this.masterNavigationRefreshCallback.navigation.connectionLayout.setVisibility(8);
      JSONObject authPayload = new JSONObject();

      try {
         // A new UserDbHelper replaces tokenProvider on each run, and the stored token is
         // decrypted with CryptoHelper before it is sent. A JSONException only loses the token;
         // authenticate is still emitted with the payload as built.
         this.masterNavigationRefreshCallback.navigation.tokenProvider = new UserDbHelper(this.masterNavigationRefreshCallback.navigation);
         String storedToken = this.masterNavigationRefreshCallback.navigation.tokenProvider.getToken((String)null, (String[])null);
         String token = CryptoHelper.decrypt(storedToken);
         authPayload.put("token", token);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // Emitted before the data requests, so it is sent ahead of them on this one socket.
      MasterNavigation.socket.emit("authenticate", authPayload);
      MasterNavigation.socket.emit("get_vehicle_types", "{}");
      MasterNavigation.socket.emit("get_cities", "{}");
      MasterNavigation.socket.emit("get_load_types", "{}");
      MasterNavigation.socket.emit("get_packs", "{}");
      MasterNavigation.socket.emit("get_terms", "{}");
      MasterNavigation.socket.emit("get_my_info", "{}");
      MasterNavigation.socket.emit("get_sample_comments", "{}");
      MasterNavigation.socket.emit("get_days_ahead", "{}");
      MasterNavigation.socket.emit("get_my_location_by_ip", "{}");
      this.masterNavigationRefreshCallback.navigation.customDialogs.dismiss();
      // -1 is Snackbar.LENGTH_SHORT.
      Snackbar snackbar = Snackbar.make(this.masterNavigationRefreshCallback.navigation.coordinatorLayout, "ارتباط با سرور برقرار شد.", -1);
      SnackbarColors.applyAccentTint(snackbar);
      snackbar.show();
      this.masterNavigationRefreshCallback.navigation.snackbarSuppressed = true;
      // A new object replaces the static payload on each run, so no keys carry over from an
      // earlier run. The version fields are fixed values and the rest come from android.os.Build.
      MasterNavigation.jsonPayload = new JSONObject();

      try {
         MasterNavigation.jsonPayload.put("type", "android");
         MasterNavigation.jsonPayload.put("version_code", 36);
         MasterNavigation.jsonPayload.put("version_name", "1.51");
         MasterNavigation.jsonPayload.put("API_level", Build.VERSION.SDK_INT);
         MasterNavigation.jsonPayload.put("android_version", Build.VERSION.RELEASE);
         MasterNavigation.jsonPayload.put("model", Build.MODEL);
         MasterNavigation.jsonPayload.put("manufacture", Build.MANUFACTURER);
         Log.i("_device_info", MasterNavigation.jsonPayload.toString());
         // Inside the try, so if any put fails the report is not emitted at all, unlike
         // authenticate above.
         MasterNavigation.socket.emit("report_client_information", MasterNavigation.jsonPayload);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
