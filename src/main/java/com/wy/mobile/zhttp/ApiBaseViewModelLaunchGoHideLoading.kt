/*
 * Calls onLoadHide on the given view model to hide its loading state.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

/**
 * 隐藏加载
 */
private suspend fun CoroutineScope.apiBaseViewModelLaunchGoHideLoading(model: ApiBaseViewModel) {
    model.onLoadHide()
}
