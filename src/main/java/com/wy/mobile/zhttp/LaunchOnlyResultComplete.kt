/*
 * Adapts a no-argument completion callback to a suspend call taking a coroutine scope, which it
 * never reads.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

private class LaunchOnlyResultComplete(
    private val complete: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        complete()
    }
}
