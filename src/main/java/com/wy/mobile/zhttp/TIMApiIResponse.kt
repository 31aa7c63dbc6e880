package com.wy.mobile.zhttp

/**
 * 通用返回基础参数
 */
interface TIMApiIResponse<T> {
    // 返回码
    fun code(): String

    // 返回消息
    fun msg(): String

    // 成功失败
    fun isSuccess(): Boolean

    // 返回结果
    fun result(): String

    // 返回数据
    fun data(): T
}
