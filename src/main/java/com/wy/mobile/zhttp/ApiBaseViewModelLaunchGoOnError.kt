/*
 * Forwards the loading type plus the throwable's code and errMsg to the view model's onError.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

/**
 * 错误回调，传递错误码和错误信息
 */
private suspend fun CoroutineScope.apiBaseViewModelLaunchGoOnError(
    model: ApiBaseViewModel,
    type: ApiBaseViewModel.LoadingType,
    throwable: TIMApiResponseThrowable
) {
    model.onError(type, throwable.code, throwable.errMsg)
}
