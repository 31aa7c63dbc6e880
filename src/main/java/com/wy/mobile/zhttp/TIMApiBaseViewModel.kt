/*
 * Runs requests on viewModelScope and sends each outcome to success, no-data, error and completion
 * callbacks, with overridable hooks for loading UI. Each launcher calls onLoading first, then
 * starts a coroutine that passes the caller's block through a handleException overload. That
 * overload maps any Throwable with TIMApiExceptionHandle and also runs complete. The
 * response-based launchers pass the result to executeResponse, which turns a missing or
 * unsuccessful response into a TIMApiResponseThrowable so it reaches the same error path.
 */
package com.wy.mobile.zhttp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.wy.imui.IUIKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * IUIKit.getAppContext() must return an Application instance, otherwise the cast throws when the
 * view model is constructed.
 */
open class TIMApiBaseViewModel : AndroidViewModel(IUIKit.getAppContext() as Application),
    LifecycleObserver {
    /**
     * The chosen value is handed to onLoading and, through the default error handler, to onError;
     * the int field is not read in this class.
     */
    enum class LoadingType(var type:Int){
        no(0),
        page(1),
        dialog(2)
    }


    /**
     * Coroutines started here are cancelled when the view model is cleared, so callbacks never run
     * after that point.
     */
    private fun launchUI(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch { block() }

    /**
     * Sentinel default for the error parameters; errorFor recognises it by reference identity, not
     * by behaviour.
     */
    private val defaultError: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit = {}

    private fun errorFor(
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit,
        loadingType: LoadingType
    ): suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit {
        // Any lambda supplied by the caller is used unchanged; only the shared sentinel is swapped
        // for a handler that forwards code and errMsg to onError with this call's loading type.
        if (error !== defaultError) return error
        return { e -> onError(loadingType, e.code, e.errMsg) }
    }

    /**
     * 以 Flow 的形式执行请求，发射请求结果
     * */
    fun <T> launchFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }
    /**

     * @param block 执行的方法体
     * @param complete 最终执行
     * @param error 报错时执行
     * @param loadingType 加载显示的类型
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        complete: suspend CoroutineScope.() -> Unit = {
            onLoadHide()
            httpLogout()
        },
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit = defaultError,
        loadingType: LoadingType = LoadingType.no
    ) {
        // Runs synchronously on the caller's thread, before the coroutine is launched, so loading
        // UI appears even if the block never starts.
        onLoading(loadingType)
        launchUI {
            // In this overload complete runs in finally, so on failure error runs first and
            // complete afterwards.
            handleException(block, complete, errorFor(error, loadingType))
        }
    }
    /**
     * 辅助方法
     * @param block 执行的方法体
     * @param success 成功时执行
     * @param successNoData 成功但没有数据时执行
     * @param error 报错时执行
     * @param complete 最终执行
     * @param loadingType 加载显示的类型
     */

    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
        success: (T) -> Unit,
        successNoData: suspend CoroutineScope.() -> Unit = {},
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit = defaultError,
        complete: () -> Unit = {
            onLoadHide()
            httpLogout()
        },
        loadingType: LoadingType = LoadingType.no
    ) {
        onLoading(loadingType)
        launchUI {
            // Wrapping success in executeResponse means a failed, empty or missing response throws
            // inside handleException's try and reaches the error callback.
            handleException(
                block,
                { res -> executeResponse(res, successNoData) { success(it) } },
                { complete() },
                errorFor(error, loadingType)
            )
        }
    }

    /**
     * 辅助方法
     * @param block 执行的方法体
     * @param success 成功时执行
     * @param successNoData 成功但没有数据时执行
     * @param error 报错时执行
     * @param complete 最终执行
     * @param loadingType 加载显示的类型
     * @param delay 延迟时间
     */

    fun <T> launchOnlyResultDelay(
        block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
        success: (T) -> Unit,
        successNoData: suspend CoroutineScope.() -> Unit = {},
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit = defaultError,
        complete: () -> Unit = {
            onLoadHide()
            httpLogout()
        },
        loadingType: LoadingType = LoadingType.no,
        delay: Long = 0
    ) {
        onLoading(loadingType)
        launchUI {
            // Loading is already shown during this wait because onLoading ran before launch; a
            // delay of 0 returns without suspending.
            kotlinx.coroutines.delay(delay)
            handleException(
                block,
                { res -> executeResponse(res, successNoData) { success(it) } },
                { complete() },
                errorFor(error, loadingType)
            )
        }
    }

    /**
     * 处理请求结果
     * @param response 请求结果
     * @param successNoData 成功但没有数据时执行
     * @param success 成功时执行
     */
    internal suspend fun <T> executeResponse(
        response: TIMApiIResponse<T>?,
        successNoData: suspend CoroutineScope.() -> Unit,
        success: suspend CoroutineScope.(T) -> Unit,
    ) =
        coroutineScope {
            // A null response is treated as an error carrying TIMApiERROR.NO_RESPONSE_ERROR's key
            // and value.
            response?.let {
                if (response.isSuccess()) {
                    // A successful response with null data goes to successNoData instead of
                    // success.
                    response.data()?.let {
                        success(it)
                    } ?: successNoData()
                } else {
                    // The server's code and message are carried into the error callback through
                    // handleException.
                    throw TIMApiResponseThrowable(response.code(), response.msg())
                }
            } ?: throw TIMApiResponseThrowable(
                TIMApiERROR.NO_RESPONSE_ERROR.key,
                TIMApiERROR.NO_RESPONSE_ERROR.value
            )
        }

    /**
     * 异常处理
     * @param block 执行的方法体
     * @param success 成功时执行
     * @param complete 最终执行
     * @param error 报错时执行
     */
    internal suspend fun <T> handleException(
        block: suspend CoroutineScope.() -> TIMApiIResponse<T>,
        success: suspend CoroutineScope.(TIMApiIResponse<T>) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit,
    ) = coroutineScope {
        try{
            success(block())
            complete()
        }catch(e:Throwable){
            // Here complete runs before error on both paths, which is the reverse of the order in
            // the Unit overload below.
            complete()
            error(TIMApiExceptionHandle.handleException(e))
        }
    }

    /**
     * 异常处理
     * @param block 执行的方法体
     * @param complete 最终执行
     * @param error 报错时执行
     */
    internal suspend fun handleException(
        block: suspend CoroutineScope.() -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(TIMApiResponseThrowable) -> Unit
    ) {
        coroutineScope {
            try {
                block()
            } catch (e: Throwable) {
                error(TIMApiExceptionHandle.handleException(e))
            } finally {
                complete()
            }
        }
    }

    /**
     * 请求开始的加载出现
     */
    open fun onLoading(type: LoadingType){

    }

    /**
     * 请求结束的加载，应该就隐藏了呗
     */
    open fun onLoadHide(){

    }

    /**
     * 请求凉了的error
     */
    open fun onError(type: LoadingType, code : String, msg : String ){

    }

    /**
     * Empty hook; the default complete lambdas call it after onLoadHide at the end of every
     * request.
     */
    open fun httpLogout(){
    }
}
