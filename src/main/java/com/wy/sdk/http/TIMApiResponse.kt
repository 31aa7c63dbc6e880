/*
 * Holds a parsed API reply and exposes its fields through TIMHttpResponse, with the code, message
 * and result text defaulting to empty strings.
 */
package com.wy.sdk.http

class TIMApiResponse<out T>(
    val return_code:String = "",
    val return_msg:String = "",
    val result:String = "",
    val content:T
) : TIMHttpResponse<T> {
    /**
     * Success only when result is exactly "success"; any other text, including a different case,
     * counts as failure.
     */
    override fun isSuccess(): Boolean {
        return result == "success"
    }

    override fun result(): String {
        return result
    }

    override fun data(): T? {
        return content
    }

    override fun code(): String {
        return return_code
    }

    override fun msg(): String {
        return return_msg
    }

    override fun toString(): String {
        return "TIMApiResponse(return_code='$return_code', return_msg='$return_msg', result='$result', content=$content)"
    }
}
