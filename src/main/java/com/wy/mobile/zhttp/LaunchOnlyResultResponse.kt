/*
 * Hands an API response to the view model's executeResponse, passing the no-data callback
 * unchanged and wrapping the data callback so each payload reaches success through
 * LaunchOnlyResultSuccess.
 */
package com.wy.mobile.zhttp

import kotlinx.coroutines.CoroutineScope

private class LaunchOnlyResultResponse(
    private val model: ApiBaseViewModel,
    private val successNoData: suspend CoroutineScope.() -> Unit,
    private val success: (Any?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope, response: TIMApiIResponse<Any?>) {
        model.executeResponse(
            response,
            successNoData,
            { data -> LaunchOnlyResultSuccess(success)(this, data) },
        )
    }
}
