/*
 * Runs the block inline in the caller's coroutine without launching a new one.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchUIBlock(
    block: suspend CoroutineScope.() -> Unit
) {
    block()
}
