/*
 * Persists values in one shared-preferences file through utilcodex's SPUtils, suffixing every key
 * with the app package name. Booleans, ints, longs, floats and strings are stored natively and
 * anything else as Gson JSON, which is read back with a class or a list element type. init must
 * run first, since every other method uses the static sp it sets.
 */
package com.wy.mobile.ztools;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class ToolsSP {

    private static SPUtils sp;

    private static String KEY_SUFFIX = "com.wy.mobile";

    public static void init(Context context, String source) {
        // For example, key "token" in package "a.b" is stored as "tokena.b".
        KEY_SUFFIX = context.getPackageName();
        sp = SPUtils.getInstance("com.calravio.core", Context.MODE_MULTI_PROCESS);
    }

    public static boolean putData(String key, Object data) {
        // utilcodex's SPUtils stores plain types only: anything else is kept as JSON text.
        String k = key + KEY_SUFFIX;
        // The true argument commits each write synchronously instead of applying it.
        if (data instanceof Boolean) sp.put(k, (Boolean) data, true);
        else if (data instanceof Integer) sp.put(k, (Integer) data, true);
        else if (data instanceof Long) sp.put(k, (Long) data, true);
        else if (data instanceof Float) sp.put(k, (Float) data, true);
        else if (data instanceof String) sp.put(k, (String) data, true);
        else sp.put(k, GsonUtils.toJson(data), true);
        return true;
    }

    public static Object getData(String key, Object defaultValue) {
        String k = key + KEY_SUFFIX;
        // The default's runtime type picks the getter. A null default falls through to getString,
        // and a default of any other type fails the String cast.
        if (defaultValue instanceof Boolean) return sp.getBoolean(k, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(k, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(k, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(k, (Float) defaultValue);
        return sp.getString(k, (String) defaultValue);
    }

    public static Object getData(String key, Class clazz) {
        String json = sp.getString(key + KEY_SUFFIX, null);
        return json == null ? null : GsonUtils.fromJson(json, clazz);
    }

    public static <T> boolean putListData(String key, List<T> dataList) {
        return putData(key, dataList);
    }

    public static <T> List<T> getListData(String key, Class<T> clz) { 
        String json = sp.getString(key + KEY_SUFFIX, null);
        return json == null ? null : GsonUtils.<List<T>>fromJson(json, GsonUtils.getListType(clz));
    }

}
