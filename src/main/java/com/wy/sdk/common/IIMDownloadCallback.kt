/*
 * Callback reporting a download's file, progress with total size, or failure.
 */
package com.wy.sdk.common

import java.io.File

interface IIMDownloadCallback {
 //返回下载的文件
 fun onSuccess(file: File)
 //返回下载的进度
 fun onProgress(progress: Float, total: Long )
 //返回失败的错误原因
 fun onError(code: String, msg: String)
}
