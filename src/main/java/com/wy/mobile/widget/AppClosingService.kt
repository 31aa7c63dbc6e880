/*
 * Runs as a started Android service that does one real job: when the user removes the app's task,
 * it uninstalls IUIKit. Every other lifecycle callback only writes a log line under the TUIKit
 * tag.
 */
package com.wy.mobile.widget

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.wy.imui.IUIKit
import com.wy.sdk.common.IIMLog

/**
 * 任务被移除时卸载 IUIKit
 */
class AppClosingService : Service() {

    override fun onCreate() {
        super.onCreate()

        IIMLog.showLog("TUIKit", "---AppClosingService-onCreate()")
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        IIMLog.showLog("TUIKit", "---AppClosingService-onStart()")
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        IIMLog.showLog("TUIKit", "---AppClosingService-onStartCommand()")
        // START_STICKY asks the system to recreate the service if it is killed, so that it stays
        // around to receive onTaskRemoved.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        IIMLog.showLog("TUIKit", "---AppClosingService-onBind()")
        // Returning null refuses binding, so this service works only when it is started.
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        IIMLog.showLog("TUIKit", "---AppClosingService-onTaskRemoved()")
        IUIKit.unInstall()
    }

    override fun onDestroy() {
        super.onDestroy()
        IIMLog.showLog("TUIKit", "---AppClosingService-onDestroy()")
    }
}
