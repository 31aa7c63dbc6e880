/*
 * Runs a stored suspend block with the supplied coroutine scope as its receiver and returns the
 * block's result.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

internal class LaunchOnlyResultIoBlock(
    private val block: suspend CoroutineScope.() -> Any?,
) {
    suspend fun run(scope: CoroutineScope): Any? = scope.block()
}
