/*
 * Handles the broadcast sent when a chat notification is tapped. It opens ActChat2 with the extras
 * packed under "bundle" in the incoming intent, then cancels all notifications through IMPushUtil.
 * A separate helper reports whether any of up to 100 running tasks has a base activity from the
 * given package.
 */
package com.wy.mobile.common

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.wy.mobile.app.im.activity.ActChat2

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.d("onReceive-------")
        //跳转到点击之后的页面
        val intent2 = Intent(context, ActChat2::class.java).apply {
            // The !! throws if the broadcast carries no "bundle" extra, so every sender must
            // attach one.
            putExtras(intent.getBundleExtra("bundle")!!)
        }
        ActivityUtils.startActivity(intent2)
        //清除掉通知
        IMPushUtil.get().cancelAll()
    }

    fun isAppRunning(context: Context, packageName: String): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val list = am.getRunningTasks(100)

        if (list.size <= 0) {
            return false
        }

        for (info in list) {
            if (info.baseActivity?.packageName == packageName) {
                return true
            }
        }

        return false
    }
}
