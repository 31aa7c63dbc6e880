package com.wy.mobile.zhttp

import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.zbean.BeanUserSetting
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.zbean.ResBeanLogin

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 接口请求
 */
interface ApiManager {

    /**
     * 推荐列表
     */
    @GET("user/recommend/{userid}")
    suspend fun recommend(@Path("userid") userid: String, @Query("location") location: String, @Query("page") page: Int, @Query("pagesize") pagesize: Int): TIMApiResponse<MutableList<BeanUser>>

    /**
     * 获取推荐列表用户设置信息
     */
    @GET("setting/all")
    suspend fun settingAll(@Query("user_id") userid: String): TIMApiResponse<BeanUserSetting>

    /**
     * 用户感兴趣状态
     */
    @FormUrlEncoded
    @POST("setting/recommend/permit")
    suspend fun permit(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<Any>

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("setting/report")
    suspend fun report(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<Any>

    /**
     * 消息推送的开关
     */
    @FormUrlEncoded
    @POST("setting/notification")
    suspend fun notification(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<Any>

    /**
     * APP版本
     */
    @GET("setting/appversion")
    suspend fun appversion(@Query("appid") appid: String): TIMApiResponse<BeanVersion>

    /**
     * 用户推送的注册
     */
    @FormUrlEncoded
    @POST("setting/push/register")
    suspend fun pushRegister(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<Any>

    /**
     * 用户推送的注销
     */
    @FormUrlEncoded
    @POST("setting/push/unregister")
    suspend fun pushUnregister(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<Any>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("auth/signin/account")
    suspend fun loginPwd(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<ResBeanLogin>

    /**
     * 注册/登录-手机号码静默
     */
    @GET("auth/signin/mobile")
    suspend fun loginMobile(@Query("mobile") mobile: String, @Query("device") device: String): TIMApiResponse<ResBeanLogin>

    /**
     * 用户名的唯一
     */
    @GET("auth/signin/account/unique")
    suspend fun userNameUnique(@Query("username") username: String): TIMApiResponse<Any>

    /**
     * 用户名的设定
     */
    @FormUrlEncoded
    @POST("auth/signin/account/username")
    suspend fun userName(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<Any>

    /**
     * 用户密码的设定
     */
    @FormUrlEncoded
    @POST("auth/signin/account/password")
    suspend fun userPassword(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<Any>

    /**
     * 临时短信发送
     */
    @GET("auth/mobile/msg")
    suspend fun sendMsg(@Query("mobile") mobile: String): TIMApiResponse<String>

    /**
     * 临时短信验证
     */
    @FormUrlEncoded
    @POST("auth/mobile/msg/verify")
    suspend fun verifyMobile(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<String>

    /**
     * 注销登录
     */
    @FormUrlEncoded
    @POST("auth/signout")
    suspend fun logout(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): TIMApiResponse<String>

}
