/*
 * Stores values in and reads them from a SharedPreferences by picking a typed getter or setter
 * from the runtime class's simple name. Boolean, Long, String, Float and Integer map to the native
 * preference types, and any other type goes through Gson as a JSON string. Lists are always stored
 * as a single JSON array string, which getListData parses back element by element with a given
 * class. Writes use apply, so the boolean results only say that no exception was thrown while
 * filling the editor.
 */
package com.wy.sdk.common;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * SP处理类
 */
public class IIMSPUtils {

    /**
     * 存入一个简单数据类型<String, Integer, Float, Long, Boolean>
     * 以及其他需要转成JSON字符串存入的类型
     *
     * @param sp     SP对象
     * @param key    键
     * @param data   值
     * @return
     */
    public static boolean putData(SharedPreferences sp, String key, Object data) {
        SharedPreferences.Editor editor = sp.edit();
        //先判断传入的类型，在作出相应的处理
        boolean isOkay = false;
        // data must not be null: getClass runs outside the try, so a null value throws a
        // NullPointerException to the caller; primitives arrive boxed, so an int matches
        // "Integer".
        String simpleName = data.getClass().getSimpleName();
        try {
            switch (simpleName) {
                case "Boolean":
                    editor.putBoolean(key, (boolean) data);
                    break;
                case "Long":
                    editor.putLong(key, (long) data);
                    break;
                case "String":
                    editor.putString(key, (String) data);
                    break;
                case "Float":
                    editor.putFloat(key, (float) data);
                    break;
                case "Integer":
                    editor.putInt(key, (int) data);
                    break;
                default:
                    //将传入的类型转化为JSON字符串之后再存入
                    Gson gson = new Gson();
                    // Any unlisted type is stored as a Gson JSON string, so it can only be read
                    // back through the JSON branch of getData.
                    String json = gson.toJson(data);
                    editor.putString(key, json);
                    break;
            }
            isOkay = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply runs even after a caught exception; the failing branch has put nothing by then, so
        // no new value is written.
        editor.apply();
        return isOkay;
    }

    /**
     * 获取一个SharedPreferences值
     *
     * @param sp     包含的sp对象
     * @param key    键
     * @param T      默认值，同时指定返回数据类型，其他类型按JSON字符串解析
     * @return 读取到的值，出错时为空
     */
    public static Object getData(SharedPreferences sp, String key, Object T) {
        // The default value both picks the getter and is returned when the key is missing, so it
        // must not be null.
        String simpleName = T.getClass().getSimpleName();
        try {
            switch (simpleName) {
                case "Boolean":
                    // If the key holds a different type, the typed getter throws
                    // ClassCastException, which is caught and turns the result into null. For
                    // example, a value stored as Long and read with an Integer default yields
                    // null, not the default.
                    T = (Boolean) sp.getBoolean(key, (Boolean) T);
                    break;
                case "Long":
                    T = (Long) sp.getLong(key, (Long) T);
                    break;
                case "String":
                    T = sp.getString(key, (String) T);
                    break;
                case "Float":
                    T = (Float) sp.getFloat(key, (Float) T);
                    break;
                case "Integer":
                    T = (Integer) sp.getInt(key, (Integer) T);
                    break;
                default:
                    Gson gson = new Gson();
                    // A missing key reads as "", which leaves T as the default rather than parsing
                    // it.
                    String value = sp.getString(key, "");
                    if (!value.equals("") && value.length() > 0) {
                        // The JSON is parsed into the default's own runtime class, so the default
                        // must be an instance of the class that was stored.
                        T = gson.fromJson(value, T.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            // Every failure returns null, not the default.
            T = null;
            e.printStackTrace();
        }
        return T;
    }

    /**
     * 读取JSON字符串并转换为指定类型
     *
     * @param sp
     * @param key
     * @param className
     * @return
     */
    public static Object getData(SharedPreferences sp, String key, Class className) {
        try {
            // Returns null for a missing or empty key, for a value stored as a non-String type
            // (the ClassCastException is caught), and for JSON that Gson cannot parse.
            String json = sp.getString(key, (String) "");
            if (!json.equals("") && json.length() > 0) {
                Gson gson = new Gson();
                Object data = gson.fromJson(json, className);
                return data;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 存入一个简单数据类型<String, Integer, Float, Long, Boolean>
     * 以及其他需要转成JSON字符串存入的类型
     *
     * @param sp
     * @param key
     * @param dataList
     * @param <T>
     * @return
     */
    public static <T> boolean putListData(SharedPreferences sp, String key, LinkedList<T> dataList) {
        SharedPreferences.Editor editor = sp.edit();
        //先判断传入的类型，在作出相应的处理
        boolean isOkay = false;
        JsonArray jsonArray = new JsonArray();
        // An empty list still overwrites the key with "[]", but the method returns false.
        if (dataList.size() <= 0) {
            editor.putString(key, jsonArray.toString());
            editor.apply();
            return isOkay;
        }
        // The first element decides how every element is handled, and it must not be null because
        // this runs outside the try. In a mixed list such as [1, "a"], the Integer branch fails
        // casting "a", the exception is caught, nothing is put and false is returned.
        String simpleName = dataList.get(0).getClass().getSimpleName();
        try {
            switch (simpleName) {
                case "Boolean":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((Boolean) dataList.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((Long) dataList.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((String) dataList.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((Float) dataList.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < dataList.size(); i++) {
                        jsonArray.add((Integer) dataList.get(i));
                    }
                    break;
                default:
                    //将传入的类型转化为JSON字符串之后再存入
                    Gson gson = new Gson();
                    for (int i = 0; i < dataList.size(); i++) {
                        // Objects become JSON trees, while the typed branches above add plain JSON
                        // primitives; both read back through gson.fromJson with the element class.
                        JsonElement jsonElement = gson.toJsonTree(dataList.get(i));
                        jsonArray.add(jsonElement);
                    }
                    break;
            }
            // The whole list is stored as one JSON string under the key.
            editor.putString(key, jsonArray.toString());
            isOkay = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return isOkay;
    }

    /**
     * 获取一个SharedPreferences值
     *
     * @param sp        包含的sp对象
     * @param key       键
     * @param className 指定返回数据类型，当需要传递为JSON字符串时，传递相应的Class
     * @param <T>
     * @return 没有数据时为空列表
     */
    public static <T> LinkedList<T> getListData(SharedPreferences sp, String key, Class<T> className) {
        // There is no try here: a stored string that is not a JSON array makes getAsJsonArray
        // throw, and a non-String value under the key makes getString throw, both to the caller. A
        // missing or empty key gives an empty list.
        LinkedList<T> list = new LinkedList<>();
        String json = sp.getString(key, "");
        if (!json.equals("") && json.length() > 0) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();
            Iterator iterator = jsonArray.iterator();
            while (iterator.hasNext()) {
                JsonElement json2 = (JsonElement) iterator.next();
                // Each element is converted with the same class, so a list written from a
                // mixed-type list cannot be read back in one call.
                T data = gson.fromJson(json2, className);
                list.add(data);
            }
        }
        return list;
    }
}
