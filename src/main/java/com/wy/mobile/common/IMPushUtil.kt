package com.wy.mobile.common

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.wy.mobile.ztools.badge.BadgeManager

/**
 * 消息通知: one system notification per chat partner, whose tap hands the chat's bundle to
 * NotificationReceiver; the launcher badge counts the notifications shown since the last reset.
 */
class IMPushUtil private constructor() {
    companion object {
        const val CHANNEL_ID = "wy_message"
        private val instance by lazy { IMPushUtil() }
        fun get() = instance
    }

    private val context: Context get() = Utils.getApp()
    private var count = 0

    fun createChannel(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        return CHANNEL_ID
    }

    /**
     * A new message from userId: title and text as given, the portrait at iconUrl as large icon
     * (left out when it can't be loaded). A later message from the same user replaces its
     * notification.
     */
    fun showNotify(userId: String, title: String, text: String, iconUrl: String, bundle: Bundle) {
        val intent = Intent(context, NotificationReceiver::class.java).putExtra("bundle", bundle)
        val pending = PendingIntent.getBroadcast(
            context, userId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, createChannel())
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pending)
        ThreadUtils.runOnUiThread {
            Glide.with(context).asBitmap().load(iconUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    notify(userId, builder.setLargeIcon(resource))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    notify(userId, builder)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    private fun notify(userId: String, builder: NotificationCompat.Builder) {
        count++
        val notification = builder.setNumber(count).build()
        BadgeManager.from(context).setBadgeNumber(notification, count)
        NotificationManagerCompat.from(context).notify(userId.hashCode(), notification)
    }

    /**
     * Opens the system settings of the app's notifications, or of one channel when channelId is
     * given.
     */
    fun toNotifySetting(context: Context, channelId: String?) {
        val intent = if (channelId == null) Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        else Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Clears the count and the launcher badge.
     */
    fun reset() {
        count = 0
        BadgeManager.from(context).setBadgeNumber(null, 0)
    }

    /**
     * Removes every notification shown, and with them the badge.
     */
    fun cancelAll() {
        NotificationManagerCompat.from(context).cancelAll()
        reset()
    }
}
