/*
 * Wraps the injected ApiManagerDo behind one shared instance. Each suspend method passes its
 * arguments unchanged to the ApiManagerDo call of the same name and returns that TIMApiResponse as
 * is, with no error handling or result checks here. The calls cover account login and logout, SMS
 * verification, profile and settings changes, reporting, recommendations and push registration.
 * Callers must obtain the object through getInstance, since the constructor is private.
 */
package com.wy.mobile.zhttp

import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.zbean.BeanUserSetting
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.zbean.ResBeanLogin

// 用户接口
class RepoApp private constructor(private val api: ApiManagerDo) : TIMApiBaseModel() {
    companion object {
        @Volatile
        private var INSTANCE: RepoApp? = null

        /**
         * Double-checked locking: the fast path returns the cached instance without taking the
         * lock, and the null check is repeated inside the lock so two racing first callers still
         * create only one RepoApp. Once an instance exists, the apiDo passed on later calls is
         * ignored.
         */
        fun getInstance(apiDo: ApiManagerDo): RepoApp = INSTANCE ?: synchronized(this) {
            INSTANCE ?: RepoApp(apiDo).also { INSTANCE = it }
        }
    }

    suspend fun loginPwd(account: String, passwd: String): TIMApiResponse<ResBeanLogin> = api.loginPwd(account, passwd)

    suspend fun sendMsg(mobile: String): TIMApiResponse<String> = api.sendMsg(mobile)

    suspend fun verifyMobile(mobile: String, msgCode: String): TIMApiResponse<String> = api.verifyMobile(mobile, msgCode)

    suspend fun loginMobile(mobile: String, device: String): TIMApiResponse<ResBeanLogin> = api.loginMobile(mobile, device)

    suspend fun logout(account: String, mobile: String): TIMApiResponse<String> = api.logout(account, mobile)

    suspend fun userNameUnique(username: String): TIMApiResponse<Any> = api.userNameUnique(username)

    suspend fun userName(userid: String, username: String): TIMApiResponse<Any> = api.userName(userid, username)

    suspend fun userPassword(userid: String, passwd: String): TIMApiResponse<Any> = api.userPassword(userid, passwd)

    /**
     * A null pictures list is forwarded as null, not turned into an empty list.
     */
    suspend fun report(userid: String, reported: String, content: String, pictures: List<String>?): TIMApiResponse<Any> =
            api.report(userid, reported, content, pictures)

    suspend fun permit(userid: String, location: String, user_on: Boolean): TIMApiResponse<Any> = api.permit(userid, location, user_on)

    suspend fun settingAll(userid: String): TIMApiResponse<BeanUserSetting> = api.settingAll(userid)

    /**
     * page and pagesize are forwarded unchecked, so their starting index and limits are whatever
     * ApiManagerDo.recommend accepts.
     */
    suspend fun recommend(userid: String, location: String, page: Int, pagesize: Int): TIMApiResponse<MutableList<BeanUser>> =
            api.recommend(userid, location, page, pagesize)

    suspend fun pushRegister(user_id: String, device_id: String, device: String, reg_id: String, push_type: String): TIMApiResponse<Any> =
            api.pushRegister(user_id, device_id, device, reg_id, push_type)

    suspend fun pushUnregister(user_id: String, device_id: String): TIMApiResponse<Any> =
            api.pushUnregister(user_id, device_id)

    suspend fun notification(user_id: String, notification: Boolean): TIMApiResponse<Any> =
            api.notification(user_id, notification)

    suspend fun appversion(appid: String): TIMApiResponse<BeanVersion> = api.appversion(appid)
}
