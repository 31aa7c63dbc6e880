/*
 * Passes an already converted TIMApiResponseThrowable to the error callback, using this scope as
 * receiver.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

/**
 *  错误
 */
private suspend fun CoroutineScope.apiBaseViewModelLaunchGoError(
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit,
    throwable: TIMApiResponseThrowable
) {
    error(throwable)
}
