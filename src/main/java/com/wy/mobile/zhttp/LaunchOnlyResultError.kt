package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

private class LaunchOnlyResultError(
    private val error: suspend (CoroutineScope, TIMApiResponseThrowable) -> Unit,
) {
    // Hands the failure to the caller's handler, then logs its stack trace.
    suspend operator fun invoke(scope: CoroutineScope, throwable: TIMApiResponseThrowable) {
        error.invoke(scope, throwable)
        // Runs only after the handler returns; if the handler throws, nothing is printed.
        throwable.printStackTrace()
    }
}
