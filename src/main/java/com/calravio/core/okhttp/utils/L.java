/*
 * Logs errors under the "OkHttp" tag, silent while the private debug flag stays false.
 */
package com.calravio.core.okhttp.utils;

import android.util.Log;

public class L {

    private static boolean debug = false;

    public static void e(String msg) {
        if (debug) {
            Log.e("OkHttp", msg);
        }
    }

}
