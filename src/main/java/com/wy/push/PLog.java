/*
 * Writes info logs under the single tag WYPush, with the caller's tag put in front of each
 * message.
 */
package com.wy.push;

import android.util.Log;

/**
 * 推送日志
 */
public class PLog {
    public static void i(String tag, String msg) {
        Log.i("WYPush", tag + ": " + msg);
    }
}
