/*
 * Reports whether the calling thread is the main thread by comparing its Looper with the main
 * Looper.
 */
package com.wy.mobile.zbase.liveeventbus.utils;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
