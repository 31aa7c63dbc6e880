/*
 * Logs each lifecycle step of a started service. When the user removes the app's task, it shuts
 * down the IM UI layer through IMUIManager. It refuses binding and returns START_STICKY, so the
 * system recreates it if its process is killed.
 */
package com.wy.mobile.app.main.s

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.wy.imui.IMUIManager

class AppClosingService : Service() {
    override fun onCreate() {
        super.onCreate()
        LogUtils.d("TUIKit", "---AppClosingService-onCreate()")
    }

    override fun onStart(intent: Intent?, startId: Int) {
        //服务已启动会调用onStart方法
        super.onStart(intent, startId)
        LogUtils.d("TUIKit", "---AppClosingService-onStart()")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //START_STICKY：服务进程被杀死后系统会重新创建服务并调用 onStartCommand()，此时传入的 Intent 可能为空
        LogUtils.d("TUIKit", "---AppClosingService-onStartCommand()")
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        LogUtils.d("TUIKit", "---AppClosingService-onBind()")
        // Returning null refuses binding, so this service is used only through start requests.
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        LogUtils.d("TUIKit", "---AppClosingService-onTaskRemoved()")
        IMUIManager.getInstance().onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("TUIKit", "---AppClosingService-onDestroy()")
    }
}
