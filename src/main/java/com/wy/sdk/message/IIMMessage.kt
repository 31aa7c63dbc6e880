/*
 * One chat message as the SDK passes it around: ids, a typed IIMElem payload, the request, message
 * and status kinds, and local flags. A fresh message starts as Sending, unread and not its own.
 * Its element is an IIMElemEmpty whose text is "null".
 */
package com.wy.sdk.message

import com.wy.sdk.conversation.IIMConversation

/**
 * 消息
 */
public class IIMMessage {
    //登录用户id
    var userId: String = ""

    //消息id
    var msgId: String = ""

    //发送者id
    var sender: String = ""

    //接受者id
    var receive: String = ""

    //服务器消息队列排列id
    var seq: Long = 0

    //消息内容，根据类型有不同的items
    var element: IIMElem = IIMElemEmpty()

    //请求的类型
    var httpType: IIMHttpType = IIMHttpType.invalid

    //element 中type的消息类型
    var msgType: IIMMsgType = IIMMsgType.invalid

    //conversation id
    var conversationId: String = ""

    //conversation
    var conversation: IIMConversation? = null

    //服务器时间戳
    var timestamp: Long = 0

    //是否已读
    var isRead: Boolean = false

    //消息状态
    var status: IIMMessageStatus = IIMMessageStatus.Sending

    //是否为自己的消息
    var isSelf: Boolean = false

    //用于透传数据
    var extras: HashMap<String,String>?=null

    //数据库自增id
    var id:Int=0

    //上传下载唯一id
    var medUuid:String = ""

    var isMedCompressor = false


    /**
     * Prints every field except id. The element and conversation print through their own toString.
     */
    override fun toString(): String {
        return "TIMMessage(userId='$userId', msgId='$msgId', sender='$sender', receive='$receive', seq=$seq, element=$element, httpType=$httpType, msgType=$msgType, conversationId=$conversationId, conversation=$conversation, timestamp=$timestamp, isRead=$isRead, status=$status, isSelf=$isSelf, extras=$extras, medUuid='$medUuid', isMedCompressor=$isMedCompressor)"
    }
}
