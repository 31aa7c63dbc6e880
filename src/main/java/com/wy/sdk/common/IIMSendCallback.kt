/*
 * Optional hooks around sending a message, covering compression, upload, progress and final
 * outcome; subclasses override only the ones they need.
 */
package com.wy.sdk.common

import com.wy.sdk.message.IIMMessage

abstract class IIMSendCallback {

    open fun onCompressor(message: IIMMessage,callback: IIMValueCallBack<String>){}

    open fun onUploadSuccess(url: String, media: String) {}

    open fun onSuccess(message: IIMMessage) {}

    open fun onError(message: IIMMessage,code: String, msg: String) {}

    open fun onProgress(progress: Float, total: Long) {}

}
