/*
 * Holds the server's common reply envelope (code, message, result flag and typed payload) and
 * exposes it through TIMApiIResponse. Missing text fields default to empty strings.
 */
package com.wy.mobile.zhttp

/**
 * 返回数据实体类
 */
class TIMApiResponse<T>(
        // 错误码
        val return_code: String = "",
        // 错误信息描述
        val return_msg: String = "",
        // 判断调用是否成功
        val result: String = "", // success
        // 返回数据
        val content: T
) : TIMApiIResponse<T> {

    override fun code(): String {
        return return_code
    }

    override fun msg(): String {
        return return_msg
    }

    override fun isSuccess(): Boolean {
        // This is an exact, case-sensitive match, so "SUCCESS" or an empty result counts as
        // failure.
        return result == "success"
    }

    override fun result(): String {
        return result
    }

    override fun data(): T {
        return content
    }
}
