package com.wy.mobile.zhttp

/**
 * 请求结束后调用
 *
 * 调起隐藏 [TIMApiBaseViewModel.onLoadHide]
 */
internal fun TIMApiBaseViewModel.launchGoComplete() {
    // Its only action is onLoadHide, so a completed request just hides loading.
    onLoadHide()
}
