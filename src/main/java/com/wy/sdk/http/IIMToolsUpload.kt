/*
 * Uploads local files as one multipart POST per path, choosing the endpoint from the upload type
 * and sending the sender id with fixed storage params. Builder collects the sender, type and paths
 * and starts the upload at once. Each request reports to the same UploadListener, so N paths
 * produce N separate outcomes rather than one combined result. A request succeeds only if the
 * response JSON contains a non-blank nested filename.
 */
package com.wy.sdk.http

import com.wy.sdk.common.IIMCommon
import com.wy.sdk.common.IIMLog
import com.wy.sdk.http.okhttp.OkHttpUtils
import com.wy.sdk.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONObject
import java.io.File

class IIMToolsUpload constructor(sender: String, type: UploadType, file: MutableList<String>, listener: UploadListener?) {

    private var mSender = ""
    private var mType: UploadType = UploadType.image
    private var mFile = mutableListOf<String>()
    private var onUploadListener: UploadListener? = null
    private val TAG: String = IIMToolsUpload::class.java.simpleName

    enum class UploadType(type: Int) {
        image(0), video(1), audio(2)
    }

    init {
        mSender = sender
        mType = type
        mFile = file
        onUploadListener = listener
    }


    fun upload() {
        // Requests start without waiting for earlier ones, and an empty list sends nothing and
        // never calls the listener.
        for (path in mFile) {

            val file = File(path)
            val param = HashMap<String, String>()
            param["path"] = "/chat/private"//文件存储目录
            param["location"] = "jiangyou"
            param["userid"] = mSender

            // For example, an image goes to IIMCommon.api followed by /api/images.
            var url = IIMCommon.api + "/api/"
            when (mType) {
                UploadType.image -> url += "images"
                UploadType.video -> url += "videos"
                UploadType.audio -> url += "audios"
            }

            val stringCallback = object : StringCallback() {
                override fun inProgress(progress: Float, total: Long, id: Int) {
                    super.inProgress(progress, total, id)
                    onUploadListener?.onProgress(progress, total)
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    IIMLog.showLog("TAG", "code---" + id + "---errorMessage---" + e?.message)
                    onUploadListener?.onError()
                }

                // Expects the text of file_path to be a JSON object itself, holding filename. A
                // missing key or malformed text throws, and the catch calls onError.
                override fun onResponse(response: String, id: Int) {
                    try {
                        val json = JSONObject(response)
                        val json2 = JSONObject(json.get("file_path").toString())
                        val str = json2.get("filename").toString()
                        if (str.isNotBlank()) {
                            onUploadListener?.onSuccess(str)
                        } else {
                            onUploadListener?.onError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onUploadListener?.onError()
                    }
                }
            }
            OkHttpUtils.post().addHeader("WS-Version", IIMCommon.TIM_API_VERSION).url(url).addFile("files", file.name, file).params(param).build().execute(stringCallback)

        }
    }


    interface UploadListener {
        fun onProgress(progress: Float, total: Long)
        fun onSuccess(url: String)
        fun onError()
    }

    /**
     * Defaults are an empty sender and the image type.
     */
    class Builder {
        private var mSender: String = ""
        private var mType: UploadType = UploadType.image
        /**
         * Stays null until file() is called; upload() without it throws NullPointerException
         * through mFile!!.
         */
        private var mFile: MutableList<String>? = null

        fun sender(sender: String): Builder {
            this.mSender = sender
            return this
        }

        fun type(type: UploadType): Builder {
            this.mType = type
            return this
        }

        fun file(files: MutableList<String>?): Builder {
            this.mFile = files
            return this
        }

        fun upload(listener: UploadListener?) {
            IIMToolsUpload(mSender, mType, mFile!!, listener).upload()
        }

    }
}
