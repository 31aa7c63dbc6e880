package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

/**
 * 耗时请求
 */
private suspend fun CoroutineScope.apiBaseViewModelLaunchGoBlock(block: suspend CoroutineScope.() -> Any?) =
    block
