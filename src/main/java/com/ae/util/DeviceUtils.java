/*
 * Static device helpers: a free external storage check, a connectivity check and a short
 * vibration, alongside public ad and app id strings. Both checks report false instead of throwing
 * when a system call fails.
 */
package com.ae.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;

public final class DeviceUtils {
    public static String appIdOne = "YOUR_APP_ID_1";

    public static String appIdTwo = "YOUR_APP_ID_2";
    public static String adUnitOne = "YOUR_AD_UNIT_ID_1";
    public static String adUnitTwo = "YOUR_AD_UNIT_ID_2";
    public static String adUnitThree = "YOUR_AD_UNIT_ID_3";
    public static String adUnitFour = "YOUR_AD_UNIT_ID_4";
    public static String adUnitFive = "YOUR_AD_UNIT_ID_5";

    //	" Storage "
    public static Boolean hasFreeStorage() {
        // Boxed Boolean, but it is never null: every path returns true or false.
        try {
            StatFs external = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The cast to long comes before the multiplication so it cannot overflow; 1,000,000
            // blocks of 4096 bytes is 4,096,000,000, above the int maximum.
            long availableSpace = (long) external.getAvailableBlocks()
                    * external.getBlockSize();
            // The threshold is 50,000,000 bytes (decimal 50 MB), and a value equal to it counts as
            // not enough.
            if (availableSpace > 50 * 1000 * 1000) {
                return true;
            } else {
                return false;
            }
        } catch (Exception o) {
            o.printStackTrace();
        }
        // Also reached when StatFs fails, so unreadable storage counts as having no free space.
        return false;

    }

    /*
     * check for connectivity
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checks Wi-Fi first, then mobile, then the active network; the first connected one
            // returns true.
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            } else {
                networkInfo = manager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.isConnected()) {
                    return true;
                } else {
                    networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        return true;
                    }
                }
            }

        } catch (Exception o) {
        }
        // Any exception, for example a null manager, ends here and reports no network.
        return false;
    }

    /*
     * vibrate device
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 30 ms; the app needs the VIBRATE permission for this.
        vibrator.vibrate(30);
    }

}
