/*
 * Extension helpers for null-tolerant collection checks, file-type guesses from name suffixes,
 * file existence, profile completeness and chat message preview text. The type checks lower-case
 * the name with the default locale and test only how it ends.
 */
package com.wy.mobile.common

import com.blankj.utilcode.util.FileUtils
import com.wy.mobile.zbean.BeanUser
import com.wy.sdk.bean.IMElementCustom
import com.wy.sdk.bean.IMElementText
import com.wy.sdk.bean.IMElementType
import com.wy.sdk.bean.IMMessage
import com.wy.sdk.bean.IMUserProfile
import java.io.File
import java.util.Locale

// 扩展函数
fun <T> Collection<T>?.isNullorEmpty(): Boolean = this == null || this.size <= 0
/**
 * Turns an empty list into null so callers can chain ?.let and skip both cases at once.
 */
fun <T> List<T>?.letList(): List<T>? = if (this == null || this.size <= 0) null else this
/**
 * Null gives false; otherwise the whole string must match AppData's pattern.
 */
fun String?.isNumber(): Boolean = this != null && AppData.userNameFilterPaternNum.matcher(this).matches()
/**
 * The suffix is checked without a dot, so both "a.MP4" and "amp4" count as video.
 */
fun String?.isVideo(): Boolean = if (!isNullOrEmpty()) this.lowercase(Locale.getDefault()).endsWith("mp4") else false
fun String?.isImage(): Boolean = if (!isNullOrEmpty()) this.lowercase(Locale.getDefault()).endsWith("jpg")
        || this.lowercase(Locale.getDefault()).endsWith("jpeg") || this.lowercase(Locale.getDefault()).endsWith("png")
        || this.lowercase(Locale.getDefault()).endsWith("gif") || this.lowercase(Locale.getDefault()).endsWith("bmp")
        || this.lowercase(Locale.getDefault()).endsWith("webp") else false
fun String?.isAudio(): Boolean = if (!isNullOrEmpty()) this.lowercase(Locale.getDefault()).endsWith("aac") else false
fun String?.fileExists(): Boolean = FileUtils.isFileExists(this)
/**
 * Null or empty paths return false before any File is built.
 */
fun String?.isExists(): Boolean = if (isNullOrEmpty()) false else File(this).exists()
/**
 * A profile passes only when both portrait and signature are non-empty.
 */
fun IMUserProfile.verifyOk(): Boolean {
    if (portrait.isNullOrEmpty()) return false
    return !signature.isNullOrEmpty()
}
fun BeanUser.verifyOk(): Boolean {
    if (portrait.isNullOrEmpty()) return false
    return !signature.isNullOrEmpty()
}

/**
 * The element type picks a preview: text messages show their own text, and the other known media
 * show a bracketed label. Each cast assumes the element class matches its type, and a mismatch
 * throws ClassCastException.
 */
fun IMMessage.getMessageText(): String {
    return if (element.type == IMElementType.TEXT)
        (this.element as IMElementText).text
    else if (element.type == IMElementType.IMAGE) "[图片]"
    else if (element.type == IMElementType.VIDEO) "[视频]"
    else if (element.type == IMElementType.AUDIO) "[语音]"
    else if (element.type == IMElementType.JSON_OBJECT) {
        val text = (this.element as IMElementCustom).text
        // This is a plain substring test on the raw text and not a JSON parse.
        if (text.contains("\"type\":333")) {
            "[个人名片]"
        } else "[未定义的消息类型]"
    } else "[未定义的消息类型]"
}
