package com.wy.mobile.common

import android.content.Context
import com.umeng.message.PushAgent
import com.umeng.message.UPushRegisterCallback
import com.wy.push.PLog

/**
 * 推送: perInit sets up the vendor push service when the app starts; init registers the device
 * once the privacy terms are accepted, keeping the push token for the server registration.
 */
object PushHelper {
    const val PUSH_TYPE = "umeng"

    fun perInit(context: Context) {
        PushAgent.setup(context, "YOUR_UMENG_APPKEY", "YOUR_UMENG_MESSAGE_SECRET")
    }

    fun init(context: Context) {
        PushAgent.getInstance(context).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                AppData.PUSH_TOKEN = deviceToken
                AppData.DEVICE_TYPE = PUSH_TYPE
            }

            override fun onFailure(code: String, message: String) {
                PLog.i("PushHelper", "register failed: $code $message")
            }
        })
    }
}
