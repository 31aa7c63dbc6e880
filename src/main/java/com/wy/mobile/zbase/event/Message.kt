package com.wy.mobile.zbase.event

/**
 * 事件消息: code names the event, msg and obj carry its data.
 */
class Message @JvmOverloads constructor(
    var code: String = "",
    var msg: String = "",
    var obj: Any? = null
)
