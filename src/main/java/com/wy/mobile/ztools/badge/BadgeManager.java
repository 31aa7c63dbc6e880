/*
 * Sets the app icon badge count through a brand-specific implementation chosen once per process
 * from the device manufacturer. from(context) wraps a context, and setBadgeNumber forwards it,
 * together with the notification and count, to the shared static implementation. Brands that are
 * not matched get one whose call has no effect.
 */
package com.wy.mobile.ztools.badge;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

public class BadgeManager {
    private static Impl IMPL;
    private Context mContext;


    static {
        String brand = Build.MANUFACTURER;
        // equalsIgnoreCase lets a manufacturer of "HUAWEI" or "huawei" match MobileBrand.HUAWEI.
        // Only these four brands get a real implementation.
        if (brand.equalsIgnoreCase(MobileBrand.HUAWEI)) {
            IMPL = new ImplHuaWei();
        } else if (brand.equalsIgnoreCase(MobileBrand.XIAOMI)) {
            IMPL = new ImplXiaoMi();
        } else if (brand.equalsIgnoreCase(MobileBrand.VIVO)) {
            IMPL = new ImplVIVO();
        } else if (brand.equalsIgnoreCase(MobileBrand.OPPO)) {
            IMPL = new ImplOPPO();
        } else {
            IMPL = new ImplBase();
        }
    }

    private BadgeManager(Context context) {
        mContext = context;
    }

    public static BadgeManager from(Context context) {
        // Returns a new wrapper on each call, and all of them share the one static IMPL.
        return new BadgeManager(context);
    }

    public void setBadgeNumber(Notification notification, int count) {
        IMPL.setBadgeNumber(mContext, notification, count);
    }

    interface Impl {
        void setBadgeNumber(Context context, Notification notification, int count);
    }

    /**
     * Fallback for every other brand: the call has no effect there.
     */
    static class ImplBase implements Impl {
        @Override
        public void setBadgeNumber(Context context, Notification notification, int count) {
        }

    }

    static class ImplHuaWei implements Impl {

        ImplHuaWei() {
        }

        @Override
        public void setBadgeNumber(Context context, Notification notification, int count) {
            BadgeHuaWei.setBadgeNumber(context, count);
        }
    }

    static class ImplXiaoMi implements Impl {

        ImplXiaoMi() {
        }

        @Override
        public void setBadgeNumber(Context context, Notification notification, int count) {

            // The Xiaomi path sets the count on the notification itself, so it needs one and does
            // nothing with null, while the other brands use only the context.
            if (notification != null) {
                BadgeXiaoMi.setBadgeNumber(notification, count);
            }
        }
    }

    static class ImplVIVO implements Impl {

        ImplVIVO() {
        }

        @Override
        public void setBadgeNumber(Context context, Notification notification, int count) {
            BadgeVIVO.setBadgeNumber(context, count);
        }
    }

    static class ImplOPPO implements Impl {

        ImplOPPO() {
        }

        @Override
        public void setBadgeNumber(Context context, Notification notification, int count) {
            BadgeOPPO.setBadgeNumber(context, count);
        }
    }
}
