/*
 * Collects request fields into an insertion-ordered map created on first use. It then hands them
 * out either as the map itself or as a Gson-built JSON RequestBody.
 */
package com.wy.mobile.zhttp

import com.google.gson.Gson
import com.blankj.utilcode.util.LogUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HttpPostParms {
    private var params: MutableMap<String, Any>? = null

    fun getPostBody(key: String, value: Any): HttpPostParms {
        if(params == null) {
            params = LinkedHashMap()
        }

        try {
            LogUtils.d("key-->${key}")
            // The key is trimmed of leading and trailing characters up to space, so " mobile "
            // becomes "mobile"; a repeated key replaces the value but keeps its first position.
            params!!.put(key.trim { it <= ' ' }, value)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return this
    }

    fun getParams(): MutableMap<String, Any>? {
        return params
    }

    fun setParams(params: MutableMap<String, Any>?) {
        this.params = params
    }

    fun getJsonBody(): RequestBody? {
        // Null before any field is added; a Gson error also ends in null, after its stack trace is
        // printed.
        if (params == null) return null
        try {
            val gson = Gson()
            var jsonStr = gson.toJson(params)
            LogUtils.d("TAG","JsonBody-->${jsonStr.length}")
            return jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Wraps a ready JSON string and ignores params.
     */
    fun getJsonBody(jsonStr:String): RequestBody {
        return jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
