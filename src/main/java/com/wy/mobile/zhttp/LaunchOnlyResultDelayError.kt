/*
 * Forwards a request failure to the view model's onError.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

class LaunchOnlyResultDelayError(private val model: TIMApiBaseViewModel, private val loadingType: TIMApiBaseViewModel.LoadingType?) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        throwable: TIMApiResponseThrowable,
    ) {

        // A null loadingType falls back to LoadingType.no, and the throwable's code and errMsg are
        // passed on unchanged.
        model.onError(loadingType?:TIMApiBaseViewModel.LoadingType.no,throwable.code, throwable.errMsg)
    }

}
