/*
 * Runs block and emits its single non-null result to this collector.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T : Any> FlowCollector<T>.launchFlowBody(
    block: suspend () -> T
) {
    emit(block())
}
