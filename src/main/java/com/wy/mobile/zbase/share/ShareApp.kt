package com.wy.mobile.zbase.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * 系统分享: sends a file to the apps that accept its content type, through the system chooser.
 */
class ShareApp private constructor(private val b: Builder) {

    fun shareBySystem() {
        val intent = Intent(Intent.ACTION_SEND)
            .setType(b.contentType)
            .putExtra(Intent.EXTRA_STREAM, b.fileUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        b.activity.startActivity(Intent.createChooser(intent, b.title))
    }

    class Builder(val activity: Activity) {
        var contentType = "*/*"
        var fileUri: Uri? = null
        var title = ""

        fun setContentType(type: String) = apply { contentType = type }
        fun setShareFileUri(uri: Uri?) = apply { fileUri = uri }
        fun setTitle(title: String) = apply { this.title = title }
        fun build() = ShareApp(this)
    }

    companion object {
        /**
         * A content Uri for the file through the app's FileProvider.
         */
        fun getFileUri(context: Context, contentType: String, file: File): Uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
