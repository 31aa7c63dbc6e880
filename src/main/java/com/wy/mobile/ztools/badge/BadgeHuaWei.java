package com.wy.mobile.ztools.badge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Huawei launcher badge: the launcher's settings provider takes the count for the app's launcher
 * activity; a launcher without that provider only prints the failure.
 */
public class BadgeHuaWei {
    public static void setBadgeNumber(Context context, int count) {
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launch.getComponent().getClassName());
            extra.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
