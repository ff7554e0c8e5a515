package com.obnovan.bar.project.javaClass;

import android.os.Build;

import h.a.b_2;
import h.a.d_2;

public class DeviceInfoBuilder {

    /**
     * Keys become fields of the returned object; if a put throws, the fields already set are kept.
     */
    public static d_2 buildDeviceInfo() {
        d_2 deviceInfo = new d_2();
        try {
            deviceInfo.a("type", (Object) "android");

            // The version code and name are fixed here and must be changed by hand for each
            // release.
            deviceInfo.b("version_code", 36);
            deviceInfo.a("version_name", (Object) "1.51");

            deviceInfo.b("API_level", android.os.Build.VERSION.SDK_INT);
            deviceInfo.a("android_version", (Object) Build.VERSION.RELEASE);

            deviceInfo.a("model", (Object) Build.MODEL);
            deviceInfo.a("manufacture", (Object) Build.MANUFACTURER);
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }
}
