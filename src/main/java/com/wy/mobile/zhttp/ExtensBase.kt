/*
 * Extension helpers for null-safe collection checks, suffix-based media tests, file checks and
 * per-identifier stranger state kept in AppData.stranger. Each stranger helper copies that list
 * and finds or creates the BeanStranger whose identifier equals the receiver. It then adjusts num
 * or isReply and assigns the list back. isSend allows sending until a reply arrives or num reaches
 * three, and strangerShowTip asks for a tip until a reply arrives.
 */
package com.wy.mobile.zhttp

import com.wy.imui.modules.chat.base.MessageInfo
import com.wy.imui.utils.FileUtil
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.common.ChatLayoutHelper
import com.wy.mobile.zbean.BeanStranger
import com.wy.sdk.friend.IIMFriendStatus

import java.io.File

/**
 * 分组判空
 */
fun <T> Collection<T>?.isNullorEmpty(): Boolean {
    // Null or size 0 gives true.
    return !(this != null && size > 0)
}

fun <T> List<T>?.letList():List<T>?{
    // Turns an empty list into null so callers can chain ?.let.
    return if(this != null && size > 0) {
        this
    } else {
        null
    }
}

/**
 * 正则表达式 检测是否为数字类型
 */
fun String?.isNumber(): Boolean {
    return AppData.userNameFilterPaternNum.matcher(this).matches()
}

fun String?.isImage():Boolean{
    // A plain case-sensitive suffix check, so "a.JPG" gives false.
    return !this.isNullOrEmpty() && (this.endsWith("jpg") || this.endsWith("jpeg") || this.endsWith("png") || this.endsWith("gif") || this.endsWith("webp") || this.endsWith("bmp"))
}

fun String?.isVideo():Boolean{
    return !this.isNullOrEmpty() && (this.endsWith("mp4") || this.endsWith("m3u8"))
}

//文件是否存在判断
fun String?.fileExists():Boolean{
    return FileUtil.checkExist(this)
}

/**
 * 陌生人列表的添加和删除
 */
fun String.strangerAdd():Boolean{
    val list = AppData.stranger.toMutableList()
    // An existing identifier returns false and leaves the stored list unchanged.
    list.find { it.identifier == this }?.let { return false }//如果不为空，则是存在的了
    list.add(BeanStranger(this))
    AppData.stranger =  list
    return true
}

fun String.strangerDel():Boolean{
    val list = AppData.stranger.toMutableList()
    // removeAll is true only if at least one entry matched.
    val isDel = list.removeAll { it.identifier == this }
    AppData.stranger = list
    return isDel
}

fun String.strangerNum(status:IIMFriendStatus):Boolean{
    // Non-strangers are not counted and always report true.
    if(status != IIMFriendStatus.strange){
        return true
    }
    val list = AppData.stranger.toMutableList()
    var stranger = list.find { it.identifier == this }
    if(stranger == null){
        stranger = BeanStranger(this)
        list.add(stranger)
    }
    stranger.num = stranger.num + 1
    AppData.stranger = list
    return true
}

fun String.isSend(status:IIMFriendStatus):Boolean{
    if(status != IIMFriendStatus.strange || this == AppCommon.DEF_FRIEND){
        return true
    }
    val list = AppData.stranger.toMutableList()
    var stranger = list.find { it.identifier == this }
    if(stranger == null){
        stranger = BeanStranger(this)
        list.add(stranger)
        AppData.stranger = list
    }
    // A stranger that replied is always allowed; otherwise num 2 allows sending and num 3 blocks
    // it.
    return if(stranger.isReply){
        true
    }else{
        stranger.num < 3
    }
}

fun String.strangerShowTip(status:IIMFriendStatus):Boolean{
    if(status != IIMFriendStatus.strange || this == AppCommon.DEF_FRIEND){
        return false
    }
    val list = AppData.stranger.toMutableList()
    var stranger = list.find { it.identifier == this }
    if(stranger == null){
        stranger = BeanStranger(this)
        list.add(stranger)
        AppData.stranger = list
    }
    return !stranger.isReply
}

fun String.strangerReply():Boolean{
    val list = AppData.stranger.toMutableList()
    var stranger = list.find { it.identifier == this }
    if(stranger == null){
        stranger = BeanStranger(this)
        list.add(stranger)
    }
    // Both branches return true; the list is written back only when isReply changes from false.
    return if(stranger.isReply){
        stranger.isReply
    }else{
        if(!stranger.isReply){
            stranger.isReply = true
            AppData.stranger = list
        }
        stranger.isReply
    }
}

fun String?.isExists(): Boolean {
    if (this.isNullOrEmpty()) return false
    val file = File(this)
    return file.exists()
}

fun MessageInfo.parseExtra():String{
    // Type 128 is parsed by ChatLayoutHelper; any other type returns extra as text, and a null
    // extra gives "null".
    if(this.msgType == 128){
        return ChatLayoutHelper.parseExtra(this)
    }
    return this.extra.toString()
}
