/*
 * Sets up process-wide services when the application starts: shared preferences, the IM UI manager
 * and its options, analytics pre-initialisation, push pre-initialisation and crash logging.
 * Shutdown in onTerminate finishes every app task and then kills the process. The companion flag
 * appForeground is shared state that the shown code declares but never sets.
 */
package com.wy.mobile.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.umeng.commonsdk.UMConfigure
import com.calravio.core.CoreConstants
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.common.PushHelper
import com.wy.mobile.ztools.ToolsSP
import kotlin.system.exitProcess

class WyApp : Application() {

    companion object {  
        // 表明app是否在前台
        var appForeground: Boolean = false 
    }
    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        ToolsSP.init(this, "")
        setupIM()
        setupUM()
        PushHelper.perInit(this)
        // Crash reports are written under CoreConstants.DIRECTORY_CACHE, and each crash is also
        // logged with its throwable.
        CrashUtils.init(CoreConstants.DIRECTORY_CACHE, object : CrashUtils.OnCrashListener {
            override fun onCrash(crashInfo: CrashUtils.CrashInfo) {
                LogUtils.e(crashInfo.toString(), crashInfo.throwable)
            }
        })

    }

    override fun onTerminate() {
        super.onTerminate()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Every task of this app is finished and removed before the process is killed.
        for (appTask in activityManager.appTasks) {
            appTask.finishAndRemoveTask()
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        // This runs only if killProcess has not already ended the process.
        exitProcess(0)
    }

    fun setupIM() {
        IMUIManager.getInstance().init()
        IMUIManager.getInstance().openReadReport = true
        IMUIManager.getInstance().openDraft = true
        IMUIManager.getInstance().openOfflineMsg = true
        IMUIManager.getInstance().openCompressor = true
        // 7 days in milliseconds: 24*60*60*1000 = 86,400,000 per day. That product still fits in
        // an Int, and the 7L makes the last multiply a Long, giving 604,800,000.
        IMUIManager.getInstance().asyncDataInterval = (24 * 60 * 60 * 1000) * 7L
        // 2 minutes in milliseconds: 120,000.
        IMUIManager.getInstance().profileAutoUpdate = 2 * 60 * 1000L
    }

    fun setupUM() {
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "Umeng")
        UMConfigure.setLogEnabled(false)
    }
}
