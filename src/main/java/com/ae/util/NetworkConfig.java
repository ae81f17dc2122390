/*
 * Turns off HTTP keep-alive on API levels below Froyo.
 */
package com.ae.util;

import android.os.Build;

public final class NetworkConfig {

    public static String TAG = "Utils";

    public static void disableKeepAliveOnOldApi() {
        boolean froyo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
        if (!froyo) {
            // A system property, so it applies to every later connection in the process.
            System.setProperty("http.keepAlive", "false");
        }
    }


}
