/*
 * Downloads an APK through the system DownloadManager and then opens the package installer for it.
 * Constructing the class starts the whole flow. init enqueues the request and starts a TIMTimer
 * whose ticks call action. action polls the download's row, passes progress to the optional
 * DownloadProgressListener and stops the timer on success or failure. The enqueue step and the
 * polling callbacks share downloadId, request and the timer.
 */
package com.wy.mobile.ztools

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

import java.io.File
import kotlin.math.abs

class ToolsUpdate(
    var mContext: Context, url: String,
    var listenter: DownloadProgressListener?
) : TIMTimer.TIMTimerAction {
    private var downloadManager: DownloadManager? = null
    private var downloadId: Long = 0
    private var toolsTimer: TIMTimer? = null
    /**
     * This authority is passed to FileProvider; it has to match the provider declared in the
     * manifest, or getUriForFile fails.
     */
    private val fileProvider = "com.wy.mobile.fileprovider"
    var request: DownloadManager.Request? = null
    private var pathstr: String? = null
    private val downloadDir = Environment.DIRECTORY_DOWNLOADS
    private val mime = "application/vnd.android.package-archive"

    /**
     * The timestamp prefix gives each instance its own file name, so a new download never writes
     * over an earlier file.
     */
    private val name: String = System.currentTimeMillis().toString() + "_wy.apk"

    /**
     * Property initializers run in declaration order, so name and the fields above are already set
     * here; moving this block above them would start the download with null values.
     */
    init {
        downloadAPK(url, name)
    }

    interface DownloadProgressListener {
        fun onDownloadStart()
        fun onDownloadProgress(total: Int, current: Int)
        fun onDownloadSuccess()
        fun onDownloadFailed()

    }


    private fun downloadAPK(url: String, name: String) {
        request = DownloadManager.Request(Uri.parse(url))
        //漫游时不允许下载
        request?.setAllowedOverRoaming(false)
        //下载过程中在通知栏显示
        request?.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        //设置通知栏标题
        request?.setTitle("新版版本下载中")
        request?.setDescription("0%")
        request?.setVisibleInDownloadsUi(true)

        //设置下载文件保存的路径和文件名
        val path = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val file = File(path, name)
        request?.setDestinationUri(Uri.fromFile(file))
        // pathstr is kept so installAPK can find the same file once the download succeeds.
        pathstr = file.absolutePath

        //获取DownloadManager
        if (downloadManager == null) {
            downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        if (downloadManager != null) {
            downloadId = downloadManager!!.enqueue(request)
            listenter?.onDownloadStart()
            toolsTimer = TIMTimer()
            // Polls every 100 ms after a 100 ms delay. The rising tick value is ignored, and
            // action runs on the thread that built this object.
            toolsTimer!!.timer(0, 100, 100, this)
        }

    }

    override fun action(number: Long) {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val c = if (downloadManager != null) downloadManager!!.query(query) else null
        if (c != null && c.moveToFirst()) {
            val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            when (status) {
                // Paused and pending downloads are left for the next tick.
                DownloadManager.STATUS_PAUSED -> {}
                DownloadManager.STATUS_PENDING -> {}
                DownloadManager.STATUS_RUNNING -> {
                    val localUriColumn = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    val uriColumn = c.getColumnIndex(DownloadManager.COLUMN_URI)
                    val localUri = c.getString(localUriColumn)
                    val uri = c.getString(uriColumn)
                    val totalColumn =
                        c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val currentColumn =
                        c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val total = c.getInt(totalColumn)
                    val current = c.getInt(currentColumn)
                    // The percentage is current / total * 100, rounded to a whole number: 500000
                    // of 2000000 bytes gives "25".
                    val str = String.format("%.0f", current.toFloat() / total.toFloat() * 100)
                    request?.setDescription(str)
                    // abs turns negative column values into positive numbers before they reach the
                    // listener.
                    listenter?.onDownloadProgress(abs(total), abs(current))
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    // The timer stops before the listener and the installer run, so no later tick
                    // queries the finished download.
                    toolsTimer?.cancel()
                    toolsTimer = null
                    request = null
                    listenter?.onDownloadSuccess()
                    installAPK()
                }

                DownloadManager.STATUS_FAILED -> {
                    toolsTimer?.cancel()
                    toolsTimer = null
                    request = null
                    listenter?.onDownloadFailed()
                    ToastUtils.showShort("下载失败")
                }
            }
        } else if (c != null) {
            // If no row exists for downloadId, as when the entry was removed, polling stops and
            // the listener is not told.
            toolsTimer?.cancel()
            toolsTimer = null
        }
        c?.close()
    }

    private fun installAPK() {
        LogUtils.d("TAG", "pathstr---" + pathstr);
        val installIntent = Intent(Intent.ACTION_VIEW)
        //表示该Intent要与一个新的task相关联
        installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            val mFile = File(pathstr!!)
            val apkUri =
                FileProvider.getUriForFile(mContext, fileProvider, mFile)
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            installIntent.setDataAndType(apkUri, mime)
        } else {
            installIntent.setDataAndType(
                Uri.fromFile(File(pathstr!!)),
                mime
            )
        }


        mContext.startActivity(installIntent)
    }

    override fun down() {

    }
}
