/*
 * Sets the badge count by reflection: it reads the notification's declared extraNotification field
 * and calls setMessageCount(int) on it, and if the field or method is absent the exception is
 * printed and ignored.
 */
package com.wy.mobile.ztools.badge;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BadgeXiaoMi {
    public static void setBadgeNumber(Notification notification, int count){
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
