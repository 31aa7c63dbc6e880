/*
 * Parses an HTTP reply shaped as TIMApiResponse into the subclass's payload type and routes
 * failures to a code-and-message onError. On a server-level failure it reports that code, then
 * throws IllegalAccessException so the generic error path skips a second report. Other exceptions
 * are reported as code -1.
 */
package com.wy.sdk.http.okhttp.callback

import com.google.gson.Gson
import com.wy.sdk.common.IIMLog
import com.wy.sdk.http.TIMApiResponse
import com.wy.sdk.http.timhttp.ParameterizedTypeImpl
import java.lang.reflect.ParameterizedType
import okhttp3.Call
import okhttp3.Response

abstract class TIMApiCallBack<T> : Callback<T>(){
    override fun onError(call: Call?, e: Exception?, id: Int) {
        // A server error was already reported with its own code by parseNetworkResponse
        if (e !is IllegalAccessException) onError("-1", e?.message ?: "")
    }

    override fun parseNetworkResponse(response: Response, id: Int): T? {
        val json = response.body()?.string()
        // An empty or blank body yields a null payload without calling onError.
        if (json.isNullOrBlank()) return null
        IIMLog.e("TIMApiCallBack", "$json")
        // Wrap the subclass's type argument in TIMApiResponse<T> for Gson
        val types = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val t = ParameterizedTypeImpl(TIMApiResponse::class.java, arrayOf(types[0]))
        val result = Gson().fromJson<TIMApiResponse<T>>(json, t)
        if (!result.isSuccess()) {
            onError(result.return_code, result.return_msg)
            throw IllegalAccessException("${result.return_code}: ${result.return_msg}")
        }
        return result.data()
    }

    abstract fun onError(code:String,errorMessage:String)
}
