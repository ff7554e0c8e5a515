/*
 * Collects the platform name, a fixed app version code and name, and the device's API level,
 * release string, model and manufacturer into one JSON object.
 */
package com.obnovan.bar.project.javaClass;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {

    public static JSONObject buildDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
            // The (Object) casts select put(String, Object); on a JSONException, the keys added so
            // far are returned.
            deviceInfo.put("type", (Object) "android");

            deviceInfo.put("version_code", 36);
            deviceInfo.put("version_name", (Object) "1.51");

            deviceInfo.put("API_level", android.os.Build.VERSION.SDK_INT);
            deviceInfo.put("android_version", (Object) Build.VERSION.RELEASE);

            deviceInfo.put("model", (Object) Build.MODEL);
            deviceInfo.put("manufacture", (Object) Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }
}
