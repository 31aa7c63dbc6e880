/*
 * Throws an IllegalArgumentException whose message is msg formatted by String.format.
 */
package com.calravio.core.okhttp.utils;

public class Exceptions {
    public static void illegalArgument(String msg, Object... params) {
        throw new IllegalArgumentException(String.format(msg, params));
    }
}
