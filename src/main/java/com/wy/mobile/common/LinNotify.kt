package com.wy.mobile.common

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app's system notifications: whether the user allows them, and clearing the ones shown.
 */
object LinNotify {

    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun cancelAll(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
