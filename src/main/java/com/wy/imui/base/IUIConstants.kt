/*
 * Builds the app's storage folder paths from external storage plus the package name, and holds
 * string keys and an HTML font helper.
 */
package com.wy.imui.base

import android.os.Environment

import com.wy.imui.IUIKit

object IUIConstants {
    var SD_CARD_PATH = Environment.getExternalStorageDirectory().absolutePath

    /**
     * Reads IUIKit.appContext when the object is first touched, so that context must be set before
     * any member here is used.
     */
    var APP_DIR = SD_CARD_PATH + "/" + IUIKit.appContext.packageName

    var CRASH_LOG_DIR = "$APP_DIR/crash/"
    var CACHE = "$APP_DIR/cache/"

    var RECORD_DIR = "$APP_DIR/record/"
    /**
     * Child paths are joined once at initialization, so reassigning a parent var later leaves them
     * unchanged.
     */
    var RECORD_DOWNLOAD_DIR = RECORD_DIR + "download/"
    var RECORD_CACHE_DIR = RECORD_DIR + "cache/"

    var VIDEO_DIR = "$APP_DIR/video/"
    var VIDEO_CACHE_DIR = VIDEO_DIR + "cache/"
    var VIDEO_DOWNLOAD_DIR = VIDEO_DIR + "download/"
    var VIDEO_COMPRESSOR_DIR = VIDEO_DIR + "compressor/"

    var IMAGE_DIR = "$APP_DIR/image/"
    var IMAGE_CACHE_DIR = IMAGE_DIR + "cache/"
    var IMAGE_DOWNLOAD_DIR = IMAGE_DIR + "download/"
    var IMAGE_COMPRESSOR_DIR = IMAGE_DIR + "compressor/"


    val CAMERA_IMAGE_PATH = "camera_image_path"
    val IMAGE_WIDTH = "image_width"
    val IMAGE_HEIGHT = "image_height"
    val VIDEO_TIME = "video_time"
    val CAMERA_VIDEO_PATH = "camera_video_path"
    var UI_PARAMS = "ilive_ui_params"
    var SOFT_KEY_BOARD_HEIGHT = "soft_key_board_height"
    val IMAGE_DATA = "image_data"
    val SELF_MESSAGE = "self_message"
    val CAMERA_TYPE = "camera_type"

    /**
     * Wraps text in a colored font tag inside literal double quotes, so hi becomes "<font
     * color="#5B6B92">hi</font>" with the outer quotes kept.
     */
    fun covert2HTMLString(original: String): String {
        val sp1 = "\"<font color=\"#5B6B92\">"
        val sp2 = "</font>\""
        return sp1 + original + sp2
    }
}
