package com.wy.mobile.app.main.s

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.wy.mobile.R
import com.wy.mobile.common.IMPushUtil

/**
 * 前台服务: keeps the app's process in the foreground, with an ongoing notification, while
 * ActMain runs it (ActMain.starForegroundService; stopped in ActMain.onDestroy).
 */
class ForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationCompat.Builder(this, IMPushUtil.get().createChannel())
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true)
            .build()
        startForeground(1, notification)
        return START_STICKY
    }
}
