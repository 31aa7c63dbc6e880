package com.wy.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.wy.mobile.common.AppData;

import java.util.UUID;

/**
 * The app's side of push: a device id kept across starts, and the tapped notification handed to
 * the app, which opens its chat after login.
 */
public class WYPush {
    private static WYPush instance;
    private final SharedPreferences sp;

    private WYPush(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("wy_push", Context.MODE_PRIVATE);
    }

    public static synchronized WYPush getInstance(Context context) {
        if (instance == null) instance = new WYPush(context);
        return instance;
    }

    public String getUUID() {
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public void clickNotification(Context context, PMessage msg) {
        AppData.INSTANCE.setPUSH_MESSAGE(msg);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
