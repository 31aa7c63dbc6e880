/*
 * Turns the loading, hide and error callbacks inherited from ApiBaseViewModel into events on defUI
 * that the UI can observe, and uploads files. The superclass handler always runs first, then the
 * matching event fires. A page load fires onLoading and a dialog load fires onLoadingDialog. Page
 * errors go into defUI.onError, while every other error type only shows a short toast.
 */
package com.wy.mobile.zbase

import com.calravio.core.okhttp.OkHttpUtils
import com.calravio.core.okhttp.callback.StringCallback
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.common.AppData
import com.wy.mobile.common.isAudio
import com.wy.mobile.common.isImage
import com.wy.mobile.common.isVideo
import com.wy.mobile.zbase.event.Message
import com.wy.mobile.zbase.event.SingleLiveEvent
import com.wy.mobile.zhttp.ApiBaseViewModel
import com.wy.mobile.zhttp.ApiConfig
import com.wy.mobile.zhttp.ApiManagerDo
import com.wy.mobile.zhttp.RepoApp
import java.io.File

open class BaseViewModel : ApiBaseViewModel() {
    /**
     * Built on first access, and each event inside it is also created lazily.
     */
    val defUI: UIChange by lazy { UIChange() }

    // 视图事件集合
    inner class UIChange {
        //加载耗时操作动画
        val onLoading: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

        //加载耗时操作动画
        val onLoadingDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

        //隐藏耗时操作
        val onLoadingHide: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }

        //加载无数据
        val onNoData: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

        //加载错误
        val onError: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

        //有需要处理的交互动作
        val onHandle: SingleLiveEvent<Message> by lazy { SingleLiveEvent<Message>() }

        //有需要处理的事务事件
        val onEvent: SingleLiveEvent<Message> by lazy { SingleLiveEvent<Message>() }

    }

    /**
     * A loading type other than page or dialog raises no event here, only the superclass handling.
     */
    override fun onLoading(type: LoadingType) {
        super.onLoading(type)
        if (type == LoadingType.page) {
            defUI.onLoading.call()
        }
        if (type == LoadingType.dialog) {
            defUI.onLoadingDialog.call()
        }
    }

    override fun onLoadHide() {
        super.onLoadHide()
        defUI.onLoadingHide.call()
    }

    /**
     * Example: page type with code "500" and msg "timeout" sets onError to "500: timeout"; any
     * other type shows just "timeout".
     */
    override fun onError(type: LoadingType, code: String, msg: String) {
        super.onError(type, code, msg)
        if (type == LoadingType.page) {
            defUI.onError.value = "$code: $msg"
        } else {
            ToastUtils.showShort(msg)
        }
    }


    /**
     * Built once on first use, from the ApiManagerDo singleton.
     */
    protected val repoApp: RepoApp by lazy { RepoApp.getInstance(ApiManagerDo.getInstance()) }


    /**
     * The path is checked as image, then video, then audio; a path matching none posts to the bare
     * base API address.
     */
    fun upload(path: String, callback: StringCallback) {
        var api = ApiConfig.getApi()
        if (path.isImage()) {
            api += "images"
        } else if (path.isVideo()) {
            api += "videos"
        } else if (path.isAudio()) {
            api += "audios"
        }
        val file = File(path)
        val map: MutableMap<String, Any?> = HashMap()
        map["path"] = "/chat/private"
        map["location"] = "jiangyou"
        map["userid"] = AppData.userId
        // The file goes in the "files" part under its own name, and the result is passed to
        // callback.
        OkHttpUtils.post()
            .addHeader("WS-Version", ApiConfig.API_VERSION)
            .url(api)
            .addFile("files", file.name, file) // 添加要上传的文件
            .params(map) // 添加额外的参数
            .build()
            .execute(callback)
    }
}
