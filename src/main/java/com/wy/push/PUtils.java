/*
 * Reports the device brand as the build sets it in Build.BRAND.
 */
package com.wy.push;

import android.os.Build;

/**
 * 设备信息
 */
public class PUtils {
    public static String getBrand() {
        return Build.BRAND;
    }
}
