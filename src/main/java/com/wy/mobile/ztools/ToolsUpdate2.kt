/*
 * Downloads an APK from a configured URL into the public Downloads directory and then opens the
 * system installer for it. One shared instance is set up through chained setters for context, URL
 * and listener before download() is called. download() works on a background thread and reports
 * start, progress, success or failure to the listener on the UI thread. If a file named after the
 * URL's last path segment already exists, the network step is skipped and that file is installed.
 * installAPK() reads the path and name fields that download() sets, so it must run after them.
 */
package com.wy.mobile.ztools

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.wy.mobile.zbase.BaseActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 版本更新
 */
@Suppress("DEPRECATION")
class ToolsUpdate2 {

    /**
     * The instance is created the first time Holder is touched, so every caller shares one
     * context, URL, listener and file state.
     */
    companion object {
        val instance = Holder.holder
    }

    private object Holder {
        val holder = ToolsUpdate2()
    }

    /**
     * Used for the media scan broadcast, the FileProvider URI and startActivity, and it stays held
     * until it is replaced.
     */
    private var mContext: Context? = null // 传入的上下文环境
    var request: DownloadManager.Request? = null // 下载请求
    /**
     * FileProvider.getUriForFile fails unless a provider with exactly this authority is declared.
     */
    private val fileProvider = "com.wy.mobile.fileprovider" // 清单中provider中的authorities
    private val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    private val mime = "application/vnd.android.package-archive"

    /**
     * download() overwrites name and pathstr. installAPK() uses pathstr from Android N onward and
     * downloadDir plus name on older versions.
     */
    private var name = "wy.apk"
    private var url = ""
    private var pathstr = ""

    fun setContext(context: Context): ToolsUpdate2 {
        mContext = context
        return this
    }

    fun setUrl(url: String): ToolsUpdate2 {
        this.url = url
        return this
    }

    private var listener: DownloadProgressListener? = null
    fun setListener(listener: DownloadProgressListener?): ToolsUpdate2 {
        this.listener = listener
        return this
    }

    /**
     * Each callback is posted through ThreadUtils.runOnUiThread, so implementations may touch
     * views.
     */
    interface DownloadProgressListener {
        fun onDownloadStart()
        fun onDownloadProgress(total: Int, current: Int)
        fun onDownloadSuccess()
        fun onDownloadFailed()
    }

    fun download() {
        listener?.onDownloadStart()
        Thread {
            var connection: HttpURLConnection?
            var out: FileOutputStream? = null
            var inStream: InputStream? = null
            // The target file takes the text after the last slash, so a URL ending in /app.apk
            // maps to Download/app.apk.
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + url.substringAfterLast(
                    "/"
                )
            // Any existing file with that name counts as a finished download; its size is not
            // checked.
            if (FileUtils.isFileExists(path)) {
                pathstr = path
                name = File(path).name
                ThreadUtils.runOnUiThread { listener?.onDownloadSuccess() }
                // On this path, installAPK() runs on the background thread.
                installAPK()
                return@Thread
            } else {
                // The response is copied in 2048-byte chunks.
                val maxSize = 2 * 1024
                var downSize: Long = 0
                val bytes = ByteArray(maxSize)
                try {
                    val url = URL(url)
                    connection = url.openConnection() as HttpURLConnection
                    connection.connect()
                    inStream = connection.inputStream
                } catch (e: Exception) {
                    ThreadUtils.runOnUiThread { listener?.onDownloadFailed() }
                    inStream?.close()
                    out?.close()
                    return@Thread
                }

                var file: File
                try {
                    val downloadDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs()
                    }
                    // A URL whose last segment lacks .apk, such as get?id=3, is rejected before
                    // any file is created.
                    name = url.substringAfterLast("/")
                    if (name.isEmpty() || !name.endsWith(".apk")) {
                        throw FileNotFoundException("url not found")
                    }
                    file = File(downloadDir, name)
                    out = FileOutputStream(file)
                } catch (e1: Exception) {
                    ThreadUtils.runOnUiThread { listener?.onDownloadFailed() }
                    inStream?.close()
                    out?.close()
                    return@Thread
                }

                // The length declared by the server is the base for the percentage.
                val totalSize = connection.contentLength
                while (true) {
                    var len: Int
                    try {
                        len = inStream!!.read(bytes)
                        if (len == -1) {
                            break
                        }
                        downSize += len.toLong()
                        out.write(bytes, 0, len)
                        // For 1024 of 4096 bytes, size is 25.0 and 25 is passed as current, with
                        // the total length as total.
                        val size = downSize * 1.0f / totalSize * 100
                        ThreadUtils.runOnUiThread {
                            listener?.onDownloadProgress(
                                totalSize,
                                size.toInt()
                            )
                        }
                    } catch (e: Exception) {
                        ThreadUtils.runOnUiThread { listener?.onDownloadFailed() }
                        inStream?.close()
                        out?.close()
                        // The partial file is deleted so that a later call does not take it for a
                        // complete download at the existence check.
                        file.delete()
                        return@Thread
                    }
                }
                try {
                    out.flush()
                    if (file.exists()) {
                        // A media scan broadcast makes the new file visible to other apps.
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        val contentUri = Uri.fromFile(file)
                        intent.data = contentUri
                        mContext?.sendBroadcast(intent)
                        ThreadUtils.runOnUiThread {
                            // pathstr is set on the UI thread just before installAPK() reads it.
                            pathstr = file.absolutePath
                            ThreadUtils.runOnUiThread { listener?.onDownloadSuccess() }
                            installAPK()
                        }
                    }
                } catch (e: Exception) {
                    ThreadUtils.runOnUiThread { listener?.onDownloadFailed() }
                    inStream?.close()
                    out?.close()
                    file.delete()
                    return@Thread
                }
            }
            // Streams are closed here only after a normal finish; each failure branch closes them
            // itself.
            out?.close()
            inStream?.close()
        }.start()
    }

    fun installAPK() {
        mContext?.let {
            LogUtils.d("TAG", "pathstr" + "---" + pathstr)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // From Android N, passing file URIs to other apps is blocked, so a content URI with
            // read grants is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // AndroidN 的权限管理
                val fromFile = File(pathstr)
                val uriForFile = FileProvider.getUriForFile(it, fileProvider, fromFile)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                intent.setDataAndType(uriForFile, mime)
            } else {
                // AndroidN 以前
                val fromFile1 = File(downloadDir, name)
                val fromFile = Uri.fromFile(fromFile1)
                intent.setDataAndType(fromFile, mime)
            }
            mContext?.startActivity(intent)
            // 应用在前台时结束当前activity
            if (AppUtils.isAppForeground(it.packageName)) {
                val myactivity = mContext as BaseActivity<*, *>
                myactivity.finish()
            }
        }
    }

}
