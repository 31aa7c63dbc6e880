/*
 * Runs block and then complete. If block throws, complete runs first, and the exception is mapped
 * through TIMApiExceptionHandle and passed to error.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

/**
 * 执行协程体 block，结束后调用 complete，有异常时先调用 complete 再回调 error
 */
suspend fun CoroutineScope.handleExceptionCoroutine(
    block: suspend CoroutineScope.() -> Unit,
    complete: suspend CoroutineScope.() -> Unit,
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit
) {
    try {
        block()
    } catch (e: Throwable) {
        complete()
        error(TIMApiExceptionHandle.handleException(e))
        return
    }

    // Reached only after block succeeds; an exception thrown by complete here is also mapped and
    // sent to error.
    try {
        complete()
    } catch (e: Throwable) {
        error(TIMApiExceptionHandle.handleException(e))
    }
}
