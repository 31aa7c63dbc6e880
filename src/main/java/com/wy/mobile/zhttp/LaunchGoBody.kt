/*
 * Passes block, complete and error to the view model's handleException, with block moved onto the
 * IO dispatcher.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TIMApiBaseViewModel.launchGoBody(
    block: suspend CoroutineScope.() -> Unit,
    complete: suspend CoroutineScope.() -> Unit,
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit
) {
    // Only block is wrapped in withContext(Dispatchers.IO); the complete and error lambdas are
    // not.
    handleException(
        { withContext(Dispatchers.IO) { block() } }, {
            complete()
        }, {
            error(it)
        }
    )
}
