/*
 * Function object whose every invocation forwards to the given view model's onLoadHide.
 */
package com.wy.mobile.zhttp

private class LaunchOnlyResultDelayHideLoading(
    private val model: ApiBaseViewModel,
) : () -> Unit {
    override fun invoke() {
        model.onLoadHide()
    }
}
