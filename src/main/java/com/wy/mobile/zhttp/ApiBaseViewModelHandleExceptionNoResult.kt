/*
 * Runs a request block and discards its result, then runs the completion callback; any throwable
 * goes to the error callback instead.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.apiBaseViewModelHandleExceptionNoResult(
    block: suspend CoroutineScope.() -> Any?, // 耗时请求函数
    complete: suspend CoroutineScope.() -> Unit, // 完成函数
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit // 错误函数
) {
    try {
        block.invoke(this) //执行耗时请求
        complete.invoke(this)  //设置完成状态
    } catch (error1: Throwable) {
        // Completion runs before error on failure, so if complete itself threw, it runs a second
        // time.
        complete.invoke(this) //设置完成状态
        error.invoke(this, TIMApiExceptionHandle.handleException(error1)) //设置错误状态
    }
}
