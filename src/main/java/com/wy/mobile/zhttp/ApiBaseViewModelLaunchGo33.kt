package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

/**
 *  错误
 */
private suspend fun CoroutineScope.apiBaseViewModelLaunchGo33(
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit,
    throwable: TIMApiResponseThrowable
) {
    // Invokes error with this scope as receiver and the throwable unchanged.
    error(throwable)
}
