/*
 * Invokes the completion callback with the current coroutine scope as its receiver.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

/**
 * 完成
 */
private suspend fun CoroutineScope.apiBaseViewModelLaunchGoComplete(complete: suspend CoroutineScope.() -> Unit) {
    complete()
}
