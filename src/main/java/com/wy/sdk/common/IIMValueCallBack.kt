/*
 * Generic callback delivering a possibly null result of type T, or an error.
 */
package com.wy.sdk.common

interface IIMValueCallBack<T> {
    fun onSuccess(value: T?)

    //返回失败的错误原因
    fun onError(code: String, msg: String)
}
