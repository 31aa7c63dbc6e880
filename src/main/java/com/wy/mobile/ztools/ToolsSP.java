package com.wy.mobile.ztools;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class ToolsSP {

    private static SPUtils sp;

    /**
     * Appended to every key; before init it is this default, so "token" is stored as
     * "tokencom.wy.mobile", afterwards the package name.
     */
    private static String KEY_SUFFIX = "com.wy.mobile";

    public static void init(Context context, String source) {
        KEY_SUFFIX = context.getPackageName();
        // Must run before any put or get, which otherwise fail on a null sp.
        sp = SPUtils.getInstance("com.calravio.core", Context.MODE_MULTI_PROCESS);
    }

    public static boolean putData(String key, Object data) {
        return sp.putData(key + KEY_SUFFIX, data);
    }

    public static Object getData(String key, Object defaultValue) {
        return sp.getData(key + KEY_SUFFIX, defaultValue);
    }

    public static Object getData(String key, Class clazz) {
        return sp.getData(key + KEY_SUFFIX, clazz);
    }

    public static <T> boolean putListData(String key, List<T> dataList) {
        return sp.putListData(key + KEY_SUFFIX, dataList);
    }

    public static <T> List<T> getListData(String key, Class<T> clz) { return sp.getListData(key + KEY_SUFFIX, clz); }

}
