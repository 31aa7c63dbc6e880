package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TIMApiBaseViewModel.launchGoBody(
    block: suspend CoroutineScope.() -> Unit,
    complete: suspend CoroutineScope.() -> Unit,
    error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit
) {
    // withContext 只返回 block 本身，block 在 handleException 中执行
    handleException(
        withContext(Dispatchers.IO) {
            // The lambda is returned, not invoked, so block itself does not run on Dispatchers.IO.
            block
        }, {
            complete()
        }, {
            error(it)
        }
    )
}
