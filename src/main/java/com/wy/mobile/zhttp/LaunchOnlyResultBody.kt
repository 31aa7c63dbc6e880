/*
 * Runs one request through the view model. The response from block is fetched on the IO dispatcher
 * and then handed to executeResponse, which chooses between successNoData and success. The
 * complete and error handlers are passed to handleException as its remaining callbacks.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchOnlyResultBody<T>(private val model: TIMApiBaseViewModel,
                              private val block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
                              private val successNoData: suspend CoroutineScope.() -> Unit,
                              private val success: (T) -> Unit,
                              private val complete: () -> Unit,
                              private val error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.handleException({
            // Switching to Dispatchers.IO keeps the request in block off the calling coroutine's
            // thread.
            withContext(Dispatchers.IO) {
                block()
            }
        }, { data ->
            model.executeResponse(data, successNoData) { data1 ->
                success(data1)
            }
        }, {
            complete()
        }, {
            // Let the caller's error handler run first, then log the trace.
            error(it)
            it.printStackTrace()
        })
    }

}
