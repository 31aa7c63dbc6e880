/*
 * Waits an optional delay, then hands viewModel.handleException four callbacks: run block on the
 * IO dispatcher, pass its response to executeResponse (to successNoData or success), call
 * complete, and on failure call error.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun <T> launchOnlyResultDelayBlock(
    viewModel: TIMApiBaseViewModel,
    delay: Long,
    block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
    successNoData: suspend CoroutineScope.() -> Unit,
    success: (T) -> Unit,
    complete: () -> Unit,
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit,
) {
    // A zero or negative delay skips waiting and starts the request at once.
    if (delay > 0) {
        delay(delay)
    }
    viewModel.handleException(
        { withContext(Dispatchers.IO) { block() } },
        { res ->
            viewModel.executeResponse(res, successNoData) {
                success(it)
            }
        },
        { complete() },
        {
            // The caller's error handler runs before the stack trace is printed.
            error(it)
            it.printStackTrace()
        }
    )
}
