/*
 * Reports a TIMApiResponseThrowable's code and errMsg to the view model's onError, substituting
 * LoadingType.no when the loading type is null; the scope goes unused.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

private class LaunchOnlyResultDelayOnError(
    private val model: ApiBaseViewModel,
    private val loadingType: ApiBaseViewModel.LoadingType?,
) {
    suspend operator fun invoke(scope: CoroutineScope, throwable: TIMApiResponseThrowable) {
        model.onError((loadingType ?: ApiBaseViewModel.LoadingType.no), throwable.code, throwable.errMsg)
    }
}
