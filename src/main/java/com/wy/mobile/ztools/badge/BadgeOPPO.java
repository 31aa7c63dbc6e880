package com.wy.mobile.ztools.badge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * OPPO launcher badge: the badge provider takes the app's count; without it the failure is only
 * printed.
 */
public class BadgeOPPO {
    public static void setBadgeNumber(Context context, int count) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", count);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount", String.valueOf(count), extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
