/*
 * A base ViewModel that runs network calls in viewModelScope, turns every thrown error into a
 * TIMApiResponseThrowable and reports progress through overridable hooks. Each launcher calls
 * onLoading synchronously, then starts a coroutine that runs the block inside a try/catch/finally.
 * For typed responses, executeResponse checks success and whether data is null before choosing a
 * callback. Failures reach the error callback, and complete always runs last. Subclasses override
 * the open hooks, and the default callbacks send errors to onError and completion to onLoadHide.
 */
package com.wy.mobile.zhttp

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.wy.imui.IMUIManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

open class ApiBaseViewModel : AndroidViewModel(
    IMUIManager.getInstance().app
), LifecycleObserver {

    enum class LoadingType(var type: Int) {
        no(0), page(1), dialog(2)
    }


    /**
     * These hooks do nothing by default; launchers call them only through their default error and
     * complete arguments.
     */
    open fun onError(type: LoadingType, code: String, msg: String) {}
    open fun onLoading(type: LoadingType) {}
    open fun onLoadHide() {}
    open fun httpLogout() {}

    /**
     * 不用返回值
     */
    private fun launchUI(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        // The job is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        block()
    }

    /**
     * flow
     */
    fun <T> launchFlow(block: suspend () -> T) = flow {
        // The flow is cold: block runs only when collected, once per collector, and emits exactly
        // one value.
        emit(block())
    }


    /**
     * 无返回值
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        complete: suspend CoroutineScope.() -> Unit = { onLoadHide() },
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit = {
            onError(loadingType, it.code, it.errMsg)
        },
        loadingType: LoadingType = LoadingType.no
    ) {
        // This runs on the caller's thread before the coroutine starts, so loading state is set
        // before any work begins.
        onLoading(loadingType)
        launchUI {
            // Only block is moved to Dispatchers.IO; complete and error run on viewModelScope's
            // dispatcher.
            handleException(
                { withContext(Dispatchers.IO) { block() } },
                {
                    complete()
                },
                {
                    error(it)
                }
            )
        }
    }



    /**
     * 仅仅获取后台返回的数据，不关注状态
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
        success: (T) -> Unit,
        successNoData: suspend CoroutineScope.() -> Unit = {},
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit = {
            onError(loadingType, it.code, it.errMsg)
        },
        complete: () -> Unit = { onLoadHide() },
        loadingType: LoadingType = LoadingType.no
    ) {
        onLoading(loadingType)
        launchUI {
            // Unlike launchGo, block is not moved to IO here, so any blocking work inside it must
            // switch threads itself.
            handleException(
                { block() },
                {
                    // executeResponse runs inside handleException's try, so a failed response
                    // still reaches error. For example, if isSuccess() is false, the exception
                    // carries response.code() into error, and complete then runs.
                    executeResponse(it, successNoData) { success(it) }
                },
                {
                    complete()
                },
                {
                    error(it)
                }
            )
        }
    }

    /**
     * 仅仅获取后台返回的数据，不关注状态
     */
    fun <T> launchOnlyResultDelay(
        block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
        success: (T) -> Unit,
        successNoData: suspend CoroutineScope.() -> Unit = {},
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit = {
            onError(loadingType, it.code, it.errMsg)
        },
        complete: () -> Unit = { onLoadHide() },
        loadingType: LoadingType = LoadingType.no,
        delay: Long = 0
    ) {
        onLoading(loadingType)
        launchUI {
            try {
                //延时加载
                kotlinx.coroutines.delay(delay)
                val response = block()
                executeResponse(response, successNoData) { success(it) }
            } catch (e: Exception) {
                if (e is TIMApiResponseThrowable) {
                    // A new throwable is built that keeps only code and errMsg.
                    error(TIMApiResponseThrowable(e.code, e.errMsg))
                } else {
                    error(TIMApiResponseThrowable("-1", e.message))
                }
            } finally {
                complete()
            }
        }
    }

    /**
     * 处理响应结果
     */
    internal suspend fun <T> executeResponse(
        response: TIMApiIResponse<T>?,
        successNoData: suspend CoroutineScope.() -> Unit,
        success: suspend CoroutineScope.(T) -> Unit
    ) {
        coroutineScope {
            // A null response is reported with the NO_RESPONSE_ERROR key and value.
            if (null == response) throw TIMApiResponseThrowable(
                TIMApiERROR.NO_RESPONSE_ERROR.getKey(),
                TIMApiERROR.NO_RESPONSE_ERROR.getValue()
            ) else {
                if (!response.isSuccess()) {
                    throw TIMApiResponseThrowable(response.code(), response.msg())
                } else {
                    // A successful response with null data goes to successNoData instead of
                    // success.
                    if (null == response.data()) {
                        successNoData()
                    }else{
                        success(response.data())
                    }
                }
            }
        }
    }

    /**
     * 异常处理
     */
    internal suspend fun <T> handleException(
        block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
        success: suspend CoroutineScope.(TIMApiIResponse<T>) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit
    ) {
        coroutineScope {
            try {
                // success runs inside the try, so an exception it throws also reaches error.
                block().let {
                    success(it)
                }
            } catch (e: Throwable) {
                if (e is TIMApiResponseThrowable) {
                    error(TIMApiResponseThrowable(e.code, e.errMsg))
                } else {
                    error(TIMApiResponseThrowable("-1", e.message))
                }
            } finally {
                // finally makes complete run after success, after error, and on cancellation.
                complete()
            }
        }
    }

    /**
     * 异常处理
     */
    private suspend fun handleException(
        block: suspend CoroutineScope.() -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit
    ) {
        // This overload has no response to check and is used by launchGo; its error mapping
        // matches the generic version, with non-API throwables getting code "-1".
        coroutineScope {
            try {
                block()
            } catch (e: Throwable) {
                if (e is TIMApiResponseThrowable) {
                    error(TIMApiResponseThrowable(e.code, e.errMsg))
                } else {
                    error(TIMApiResponseThrowable("-1", e.message))
                }
            } finally {
                complete()
            }
        }
    }

}
