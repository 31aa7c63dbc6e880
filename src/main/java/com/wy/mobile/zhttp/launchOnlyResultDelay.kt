/*
 * Runs a suspending request after an optional pause. handleException passes the response to
 * executeResponse, which picks the success or no-data callback; failures go to the error callback.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun <T : Any> ApiBaseViewModel.launchOnlyResultDelay(
    block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
    success: (T) -> Unit,
    successNoData: suspend CoroutineScope.() -> Unit,
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit,
    complete: () -> Unit,
    delayMillis: Long,
) {
    // A zero or negative delay skips the pause.
    if (delayMillis > 0) {
        delay(delayMillis)
    }
    handleException(
        { block() },
        { executeResponse(it, successNoData, { data -> success(data) }) },
        { complete() },
        {
            error(it)
            // The caller's error callback runs before the stack trace is printed.
            it.printStackTrace()
        }
    )
}
