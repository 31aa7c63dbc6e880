/*
 * Central store of the SDK's server addresses and identifiers, plus two values kept in the shared
 * preferences file named by TIM_SP_NAME: a per-install device id and a per-login-user flag. Every
 * preference access goes through IIMManager.instance.context, which must be set first.
 */
package com.wy.sdk.common

import android.content.Context

import com.wy.sdk.IIMManager

import java.util.UUID

object IIMCommon {
    var TIM_SP_NAME = "com.wy.sdk"
        private set
    var TIM_SOCKET_URL = "ws://chat.example:8080/socket"
        private set
    var TIM_SOCKET_URL_TEST = "ws://chat.example:8080/socket"
        private set
    private var TIM_API_URL = "http://chat.example:8080"
    private var TIM_API_URL_TEST = "http://chat.example:8080"
    private var TIM_API_MEDIA = "http://chat.example/"

    private var TIM_API_MEDIA_TEST = "http://chat.example/"

    var TIM_API_VERSION = "1.0"
        private set

    var TIM_DEVICE_TYPE = "mobile"
        private set

    var TIM_SYSTEM_ID = "FFFFFF0000"
        private set

    fun getDeviceId(): String {
        // Reads the saved id; when it is empty, a fresh UUID with its hyphens removed (32 hex
        // characters) is stored, so later calls return the same value until the preference is
        // cleared.
        var deviceId = IIMSPUtils.getData(IIMManager.instance.context!!.getSharedPreferences(TIM_SP_NAME, Context.MODE_PRIVATE),"DeviceId","",).toString()
        if (deviceId.isEmpty()){
            deviceId = UUID.randomUUID().toString().replace("-","",)
            IIMSPUtils.putData(IIMManager.instance.context!!.getSharedPreferences(TIM_SP_NAME, Context.MODE_PRIVATE),"DeviceId",deviceId,)
        }
        return deviceId
    }

    var firstUnreceived: Boolean
        get() {
            // The key appends the current login user, so each user keeps a separate flag; it reads
            // as true until it is set.
            return IIMSPUtils.getData(IIMManager.instance.context!!.getSharedPreferences(TIM_SP_NAME, Context.MODE_PRIVATE),"firstUnreceived${IIMManager.instance.loginUser}",true) as Boolean
        }
        set(value) {
            IIMSPUtils.putData(IIMManager.instance.context!!.getSharedPreferences(TIM_SP_NAME, Context.MODE_PRIVATE), "firstUnreceived${IIMManager.instance.loginUser}",value)
        }

    fun getSockApi(): String{
        return TIM_SOCKET_URL
    }

    fun getApi(): String{
        return TIM_API_URL
    }

    fun getApiMedia(): String{
        return TIM_API_MEDIA
    }


}
