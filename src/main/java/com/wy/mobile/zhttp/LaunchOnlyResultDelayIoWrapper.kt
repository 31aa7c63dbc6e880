/*
 * Runs a suspend block on Dispatchers.IO via withContext, using LaunchOnlyResultDelayIoBlock with
 * the IO scope as receiver, and returns its result to the suspended caller.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class LaunchOnlyResultDelayIoWrapper(
    private val block: suspend CoroutineScope.() -> Any?,
) {
    suspend fun run(): Any? = withContext(Dispatchers.IO) {
        LaunchOnlyResultDelayIoBlock(block).run(this)
    }
}
