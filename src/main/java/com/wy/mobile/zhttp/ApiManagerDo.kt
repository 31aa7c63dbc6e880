/*
 * Exposes backend calls as suspend functions over one service object from ApiConfig, each
 * returning its result wrapped in TIMApiResponse. Calls with several body fields first pack them
 * into a map through HttpParms, while calls with one or two plain values pass them straight to the
 * service. One shared instance comes from getInstance, and the class holds no state besides the
 * service reference.
 */
package com.wy.mobile.zhttp

import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.zbean.BeanUserSetting
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.zbean.ResBeanLogin

class ApiManagerDo {
    /**
     * Read once when the instance is built and not reassigned anywhere in this class, so every
     * call goes through the same service object.
     */
    private var api = ApiConfig.apiService


    suspend fun loginPwd(
        account: String,
        passwd: String
    ): TIMApiResponse<ResBeanLogin> {
        // Credentials go out as one map with keys account and passwd, not as separate arguments.
        return api.loginPwd(HttpParms.login(account, passwd))
    }

    suspend fun sendMsg(mobile: String): TIMApiResponse<String> {
        return api.sendMsg(mobile)
    }

    suspend fun verifyMobile(
        mobile: String, msgCode: String
    ): TIMApiResponse<String> {
        return api.verifyMobile(HttpParms.verifyMobile(mobile, msgCode))
    }

    suspend fun loginMobile(
        mobile: String, device: String
    ): TIMApiResponse<ResBeanLogin> {
        // Unlike loginPwd, mobile and device reach the service as separate values, with no map
        // built here.
        return api.loginMobile(mobile, device)
    }

    suspend fun logout(
        account: String, mobile: String
    ) : TIMApiResponse<String> {
        // Besides account and mobile, the map also carries a fixed device value, the stored token
        // and the current time in milliseconds.
        return api.logout(HttpParms.logout(account, mobile))
    }

    suspend fun userNameUnique(
        username: String
    ) : TIMApiResponse<Any> {
        return api.userNameUnique(username)
    }

    suspend fun userName(
        userid: String, username: String
    ) : TIMApiResponse<Any> {
        return api.userName(HttpParms.userName(userid, username))
    }

    suspend fun userPassword(
        userid: String, passwd: String
    ) : TIMApiResponse<Any> {
        return api.userPassword(HttpParms.userPassword(userid, passwd))
    }

    suspend fun report(
        userid: String,
        reported: String,
        content: String,
        pictures: List<String>?
    ) : TIMApiResponse<Any> {
        // The pictures list may be null; HttpParms adds the pictures key only when its
        // isNullorEmpty check on the list is false.
        return api.report(HttpParms.report(userid, reported, content, pictures))
    }

    suspend fun permit(userid: String,
                       location: String,
                       user_on: Boolean) : TIMApiResponse<Any> {
        return api.permit(HttpParms.permit(userid, location, user_on))
    }

    suspend fun settingAll(userid: String) : TIMApiResponse<BeanUserSetting> {
        return api.settingAll(userid)
    }

    suspend fun recommend(userid: String,
                          location: String,
                          page: Int,
                          pagesize: Int) : TIMApiResponse<MutableList<BeanUser>> {
        return api.recommend(userid, location, page, pagesize)
    }

    suspend fun pushRegister(user_id: String,
                             device_id: String,
                             device: String,
                             reg_id: String,
                             push_type: String) : TIMApiResponse<Any> {
        return api.pushRegister(HttpParms.pushRegister(user_id, device_id, device, reg_id, push_type))
    }

    suspend fun pushUnregister(user_id: String,
                             device_id: String) : TIMApiResponse<Any> {
        return api.pushUnregister(HttpParms.pushUnregister(user_id, device_id))
    }

    suspend fun notification(user_id: String,
                               notification: Boolean) : TIMApiResponse<Any> {
        return api.notification(HttpParms.notification(user_id, notification))
    }

    suspend fun appversion(
        appid: String
    ): TIMApiResponse<BeanVersion> {
        return api.appversion(appid)
    }


    companion object {
        @Volatile
        private var cachedInstance: ApiManagerDo? = null

        fun getInstance(): ApiManagerDo {
            // Double-checked locking: the outer read skips the lock once an instance exists, and
            // the inner read inside synchronized stops two threads that both saw null from each
            // building an instance; @Volatile makes the stored reference visible across threads.
            return cachedInstance ?: synchronized(this) {
                cachedInstance ?: ApiManagerDo().also { cachedInstance = it }
            }
        }
    }
}
