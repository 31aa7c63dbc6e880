/*
 * Switches that turn off capture, photo, file, emoji and audio input, plus swapping in a Fragment
 * for the more-panel and storing and reading a draft string.
 */
package com.wy.imui.modules.chat.base

import androidx.fragment.app.Fragment

/**
 * 更多布局扩展
 */

interface IUIInputLayoutInterface {

    // 禁用摄像头
    fun disableCaptureAction(disable: Boolean)

    // 禁用图片
    fun disableSendPhotoAction(disable: Boolean)

    // 禁用文件
    fun disableSendFileAction(disable: Boolean)

    // 禁用表情
    fun disableEmojiInput(disable: Boolean)

    // 禁用音频
    fun disableAudioInput(disable: Boolean)

    // 替换布局更多布局
    fun replaceMoreInput(fragment: Fragment)

    // 草稿
    fun setDraft(draft: String)

    fun getDraft(): String
}
