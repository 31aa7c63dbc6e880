package com.wy.mobile.common

/**
 * These values are keys for stored preferences and intent extras. Changing a value makes data
 * stored under the old key unreachable.
 */
object AppCommon {

    // URL地址
    val DEFULT_FACE_URL = "http://profile-host.example/profile/"
    // 系统账号
    /** 交友账号 */
    val DEF_FRIEND = "10000"
    /** hr账号 */
    val DEF_HR = "10001"

    //////////////////////////////////////////////////////////

    // Intent事件
    val FROM = "FROM"

    // SharedPreference事件
    val CODE_USER_ID = "CODE_USER_ID" // 用户ID
    val CODE_USER_NAME = "CODE_USER_NAME" // 用户名称
    val CODE_USER_MOBILE = "CODE_USER_MOBILE" // 手机号
    val CODE_USER_TOKEN = "CODE_USER_TOKEN" // 用户TOKEN
    val CODE_USER_CANCELLATION = "CODE_USER_CANCELLATION" // 是否注销
    val USER_BEAN = "USER_BEAN"
    val APP_VERSION = "APP_VERSION" // APP版本名称
    val IS_LOGIN = "IS_LOGIN" // 是否已登录
    val IS_LOGIN_ACTION = "IS_LOGIN_ACTION" // 是否登录活动
    val IS_FIRST = "IS_FIRST" // 是否第一次进来
    /**
     * Each IS_FIRST key is its own flag, so each first-run check is tracked separately.
     */
    val IS_FIRST_APP = "IS_FIRST_APP" // 是否第一次进来
    val IS_FIRST_GUID = "IS_FIRST_GUID" // 是否第一次进来
    val IS_FIRST_GUID_QUN_XIANG = "IS_FIRST_GUID_QUN_XIANG" // 是否第一次进来
    val IS_ASYNC = "IS_ASYNC" // 是否同步过联系人
    val IS_SEND_DEFAULT = "IS_SEND_DEFAULT" // 是否发送默认消息
    val IS_PRIVATE = "IS_PRIVATE" // 是否开启隐私模式
    val IS_NOTICE = "IS_NOTICE" // 是否显示消息通知内容
    val IS_QUN_XIANG = "IS_QUN_XIANG" // 是否默认显示群象地图
    val IS_VIBRATE = "IS_VIBRATE" // 振动模式
    val IS_DARK = "IS_DARK" // 夜间模式
    val CODE_STRANGER = "CODE_STRANGER" // 临时
    val CODE_USER_CARD = "CODE_USER_CARD" // 名片
    val ZX_TIME = "ZX_TIME" // 提醒刷新时间
    val CODE_QUN_XIANG = "CODE_QUN_XIANG" // 群象
    /**
     * This key is separate from CODE_STRANGER even though both are marked 临时.
     */
    val CODE_STRANGER_UNREADNUM = "CODE_STRANGER_UNREADNUM" // 临时

}
