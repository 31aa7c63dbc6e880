package com.wy.mobile.zhttp

/**
 * launch go error 失败走的方法
 *
 * onError 调起失败回调 [TIMApiBaseViewModel.onError]
 */
internal fun TIMApiBaseViewModel.launchGoError(
    loadingType: TIMApiBaseViewModel.LoadingType,
    it: TIMApiResponseThrowable
) {
    // Only code and errMsg are forwarded; the throwable itself is not passed on.
    onError(loadingType, it.code, it.errMsg)
}
