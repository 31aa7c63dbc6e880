/*
 * Adapts a plain data callback to a suspend call taking a scope, forwarding the data unchanged.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

internal class LaunchOnlyResultSuccess(
    private val success: (Any?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope, data: Any?) {
        success(data)
    }
}
