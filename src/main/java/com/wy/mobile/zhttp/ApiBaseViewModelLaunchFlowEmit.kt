/*
 * Runs the block and emits its single result to this flow collector.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.flow.FlowCollector

/**
 * 在协程中调用，将block的结果发送到flow
 */
private suspend fun <T> FlowCollector<T>.apiBaseViewModelLaunchFlowEmit(block: suspend () -> T) {
    emit(block())
}
