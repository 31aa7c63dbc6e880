/*
 * Wraps the view model's onLoadHide in a plain () -> Unit callback.
 */
package com.wy.mobile.zhttp

internal class LaunchOnlyResultDelayHide(
    private val viewModel: TIMApiBaseViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onLoadHide()
    }
}
