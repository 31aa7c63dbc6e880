/*
 * Passes the request block's result to the success callback, then runs completion; any throwable
 * triggers completion and then the converted error callback.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.apiBaseViewModelHandleExceptionWithSuccess(
    success: suspend CoroutineScope.(@ParameterName(name = "it") Any?) -> Unit,
    block: suspend CoroutineScope.() -> Any?,
    complete: suspend CoroutineScope.() -> Unit,
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit
) {
    try {
        // A throw from the success callback also lands in the catch, so error can follow a partial
        // success.
        success.invoke(this, block.invoke(this)) //设置成功状态
        complete.invoke(this)  //设置完成状态
    } catch (error1: Throwable) {
        complete.invoke(this) //设置完成状态
        error.invoke(this, TIMApiExceptionHandle.handleException(error1)) //设置错误状态
    }
}
