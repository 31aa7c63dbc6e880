/*
 * Sets the app icon's badge count on vivo launchers by broadcasting the package name, the launcher
 * activity's class name and the count. Any failure, including a package with no launch intent, is
 * only printed.
 */
package com.wy.mobile.ztools.badge;

import android.content.Context;
import android.content.Intent;

/**
 * vivo launcher badge: a broadcast naming the app's launcher activity and its count.
 */
public class BadgeVIVO {
    public static void setBadgeNumber(Context context, int count) {
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", launch.getComponent().getClassName());
            intent.putExtra("notificationNum", count);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
