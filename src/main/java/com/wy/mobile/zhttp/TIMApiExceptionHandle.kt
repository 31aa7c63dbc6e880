/*
 * Turns any Throwable raised during an API call into one TIMApiResponseThrowable that carries a
 * TIMApiERROR code and message and keeps the original as its cause. handleException tests the
 * types in order and the first match wins. An existing TIMApiResponseThrowable comes back
 * unchanged, and anything unmatched becomes UNKNOWN.
 */
package com.wy.mobile.zhttp

import android.net.ParseException
import android.util.MalformedJsonException

import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.json.JSONException

import retrofit2.HttpException

object TIMApiExceptionHandle {
    fun handleException(e: Throwable): TIMApiResponseThrowable {
        return when (e) {
            is HttpException -> {// 协议出错
                TIMApiResponseThrowable(TIMApiERROR.HTTP_ERROR, e)
            }

            is JsonParseException,
            is JSONException,
            is ParseException,
            is MalformedJsonException -> {// 解析错误
                TIMApiResponseThrowable(TIMApiERROR.PARSE_ERROR, e)
            }

            is ConnectException,
            is UnknownHostException -> {// 网络错误
                TIMApiResponseThrowable(TIMApiERROR.NETWORD_ERROR, e)
            }

            is SSLException -> {// 证书出错
                TIMApiResponseThrowable(TIMApiERROR.SSL_ERROR, e)
            }

            is SocketTimeoutException -> {// 连接超时
                TIMApiResponseThrowable(TIMApiERROR.TIMEOUT_ERROR, e)
            }

            is TIMApiResponseThrowable -> {
                // Returning e itself keeps the code and message it already holds, for example
                // those taken from a failed response envelope, instead of wrapping it again as
                // UNKNOWN.
                e
            }

            else -> {
                TIMApiResponseThrowable(TIMApiERROR.UNKNOWN, e)
            }
        }
    }
}
