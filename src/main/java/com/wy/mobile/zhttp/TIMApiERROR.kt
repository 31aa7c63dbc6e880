/*
 * A fixed table of client-side failure kinds, each pairing a string code with a Chinese message
 * that TIMApiResponseThrowable copies through getKey and getValue.
 */
package com.wy.mobile.zhttp

enum class TIMApiERROR(
        private val code: String,
        private val err: String
) {
    UNKNOWN("5000", "未知错误"),
    PARSE_ERROR("5001", "解析错误"),
    NETWORD_ERROR("5002", "网络错误"),
    HTTP_ERROR("5003", "协议出错"),
    SSL_ERROR("5004", "证书出错"),
    TIMEOUT_ERROR("5006", "连接超时"),
    NO_RESPONSE_ERROR("5007", "接口没有返回内容");

    fun getKey(): kotlin.String {
        return code
    }

    fun getValue(): kotlin.String {
        return err
    }
}
