/*
 * Holds one chat message for the UI by wrapping an underlying IIMMessage. msgId, isSelf, isRead
 * and element read from or write to that wrapped message. Sender, time, state, file path and
 * download progress are stored on this object. The companion object supplies the integer codes
 * used for msgType, state and downloadStatus.
 */
package com.wy.imui.modules.chat.base

import com.wy.sdk.message.IIMElem
import com.wy.sdk.message.IIMMessage
import java.util.UUID

/**
 * iimMessage must be assigned before msgId, isSelf, isRead, element or toString are used, because
 * reading a lateinit property early throws UninitializedPropertyAccessException.
 */
class MessageInfo {

    // 消息的ID
    var msgId: String = UUID.randomUUID().toString()
        set(value) {
            field = value
        }
        get() = iimMessage.msgId

    // 底层IM消息
    lateinit var iimMessage: IIMMessage

    // 是否是群消息
    var isGroup = false

    // 消息的类型
    var msgType: Int = 0

    // 消息发送者昵称
    var fromUser: String = ""

    // 消息发送者群名片
    var groupNameCard: String? = null

    // 消息发送者头像
    var sender: String = ""

    // 消息属于自己
    var isSelf: Boolean
        get() = iimMessage.isSelf
        set(value) {
            // Writes straight into the wrapped message, so every holder of the same IIMMessage
            // sees the change.
            iimMessage.isSelf = value
        }

    // 消息时间
    var msgTime: Long = 0L

    // 消息状态
    var state: Int = 0

    // 消息是否已读
    var isRead: Boolean
        get() = iimMessage.isRead
        set(value) {
            // Like isSelf, nothing is stored here; the flag lives only on iimMessage.
            iimMessage.isRead = value
        }

    // 对方是否已读
    var peerRead = false

    //消息源的文件路径
    var dataPath: String = ""

    //消息数据的下载进度
    var progress: Int = 0

    //消息附加数据
    var extra: Any = ""

    //文件或图片下载状态
    var downloadStatus = MSG_STATUS_UN_DOWNLOAD

    /**
     * Not cached: each read fetches the element from whatever iimMessage currently is.
     */
    val element: IIMElem
        get() = iimMessage.element

    companion object {
        /**
         * Content types step by 0x10, from text at 0 up to custom face at 0x70.
         */
        const val MSG_TYPE_TEXT: Int = 0x0
        const val MSG_TYPE_IMAGE: Int = 0x20
        const val MSG_TYPE_AUDIO: Int = 0x30
        const val MSG_TYPE_VIDEO: Int = 0x40
        const val MSG_TYPE_FILE: Int = 0x50
        const val MSG_TYPE_LOCATION: Int = 0x60
        const val MSG_TYPE_CUSTOM_FACE: Int = 0x70

        /**
         * Tips and group-event types sit at 0x100 and above, with the group events numbered 0x101
         * to 0x107.
         */
        const val MSG_TYPE_TIPS: Int = 0x100
        const val MSG_TYPE_GROUP_CREATE: Int = 0x101
        const val MSG_TYPE_GROUP_DELETE: Int = 0x102
        const val MSG_TYPE_GROUP_JOIN: Int = 0x103
        const val MSG_TYPE_GROUP_QUITE: Int = 0x104
        const val MSG_TYPE_GROUP_KICK: Int = 0x105
        const val MSG_TYPE_GROUP_MODIFY_NAME: Int = 0X106
        const val MSG_TYPE_GROUP_MODIFY_NOTICE: Int = 0X107

        const val MSG_TYPE_CUSTOM: Int = 0x80

        /*消息状态*/
        const val MSG_STATUS_NORMAL: Int = 0X0

        /**
         * 消息发送中
         */
        const val MSG_STATUS_SENDING: Int = 0X1

        /**
         * 消息发送成功
         */
        const val MSG_STATUS_SEND_SUCCESS: Int = 0X2

        /**
         * 消息发送失败
         */
        const val MSG_STATUS_SEND_FAIL: Int = 0X3

        /**
         * 附带数据下载中
         */
        const val MSG_STATUS_DOWNLOADING: Int = 0X4
        /**
         * 未下载
         */
        const val MSG_STATUS_UN_DOWNLOAD: Int = 0X5
        /**
         * 已下载
         */
        const val MSG_STATUS_DOWNLOADED: Int = 0X6

        /**
         * Read, delete and revoke form a consecutive run: 0x111, then delete at 0x112 and revoke
         * at 0x113, each derived by adding 1.
         */
        const val MSG_STATUS_READ = 0X111

        /**
         * 消息已被删除
         */
        const val MSG_STATUS_DELETE: Int = MSG_STATUS_READ + 1

        /**
         * 消息已被撤回
         */
        const val MSG_STATUS_REVOKE: Int = MSG_STATUS_DELETE + 1
    }

    /**
     * Goes through the msgId getter, so it also needs iimMessage to be set.
     */
    override fun toString(): String {
        return "MessageInfo(msgId='$msgId', fromUser='$fromUser', sender='$sender', msgTime=$msgTime)"
    }


}
