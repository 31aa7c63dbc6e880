/*
 * Builds outgoing chat messages and turns SDK messages into the UI's MessageInfo model. Each build
 * method asks the SDK message manager, reached through IIMManager.getInstance(), for an
 * IIMMessage. It then fills a fresh MessageInfo with that message, its timestamp, the logged-in
 * user, a preview text in extra, the local path for media, and an integer msgType. Incoming
 * messages pass from the list converter to the single-message converter and then to
 * ele2MessageInfo. That method switches on the element type and gets its msgType from
 * TIMElemType2MessageInfoType, which uses the same codes as the build methods.
 */
package com.wy.imui.modules.message

import com.wy.imui.modules.chat.base.MessageInfo
import com.wy.sdk.IIMManager
import com.wy.sdk.message.IIMElem
import com.wy.sdk.message.IIMElemImage
import com.wy.sdk.message.IIMElemSound
import com.wy.sdk.message.IIMElemSystemTip
import com.wy.sdk.message.IIMElemText
import com.wy.sdk.message.IIMElemType
import com.wy.sdk.message.IIMElemVideo
import com.wy.sdk.message.IIMMessage
import com.wy.sdk.message.IIMMessageStatus

/**
 * 消息类转换
 */
object MessageInfoUtil {

    /**
     * 创建文本消息
     */
    fun buildTextMessage(text: String): MessageInfo {
        val messageInfo = MessageInfo()
        // The SDK builds the real message, and only its timestamp and the object itself are copied
        // here; for text the raw string also serves as the preview in extra.
        val iimMessage: IIMMessage = IIMManager.getInstance().messageManager.buildTextMessage(text)
        messageInfo.extra = text
        messageInfo.msgTime = iimMessage.timestamp
        messageInfo.iimMessage = iimMessage
        messageInfo.fromUser = IIMManager.getInstance().loginUser
        // 0 is the code TIMElemType2MessageInfoType returns for IIMElemType.text, so built and
        // received text messages carry the same msgType.
        messageInfo.msgType = 0
        return messageInfo
    }


    /**
     * 创建图片消息
     */
    fun buildImageMessage(path: String, w: Int, h: Int): MessageInfo {
        val messageInfo = MessageInfo()
        val msg: IIMMessage = IIMManager.getInstance().messageManager.buildImageMessage(path, w, h)
        messageInfo.dataPath = path
        // Media previews are fixed placeholders rather than content, and the file path goes to
        // dataPath, the field the converter fills for received media too.
        messageInfo.extra = "[图片]"
        messageInfo.msgTime = msg.timestamp
        messageInfo.iimMessage = msg
        messageInfo.fromUser = IIMManager.getInstance().loginUser
        // 32 matches the image code in TIMElemType2MessageInfoType, so a locally built image and a
        // received one compare equal by msgType.
        messageInfo.msgType = 32
        return messageInfo
    }

    /**
     * 创建视频消息
     *
     * @param path     路径
     * @param duration 长度
     */
    fun buildVideoMessage(path: String, w: Int, h: Int, duration: Long): MessageInfo {
        val message: IIMMessage = IIMManager.getInstance().messageManager.buildVideoMessage(path, w, h, duration)
        val messageInfo = MessageInfo()
        messageInfo.dataPath = path
        messageInfo.extra = "[视频]"
        messageInfo.msgTime = message.timestamp
        messageInfo.iimMessage = message
        messageInfo.fromUser = IIMManager.getInstance().loginUser
        // 64 is the video code and 48 below the audio code, each matching the element mapping in
        // TIMElemType2MessageInfoType.
        messageInfo.msgType = 64
        return messageInfo
    }

    /**
     * 创建音频消息
     *
     * @param path     路径
     * @param duration 长度
     */
    fun buildSoundMessage(path: String, duration: Long): MessageInfo {
        val message: IIMMessage = IIMManager.getInstance().messageManager.buildSoundMessage(path, duration)
        val messageInfo = MessageInfo()
        messageInfo.dataPath = path
        messageInfo.extra = "[语音]"
        messageInfo.msgTime = message.timestamp
        messageInfo.iimMessage = message
        messageInfo.fromUser = IIMManager.getInstance().loginUser
        messageInfo.msgType = 48
        return messageInfo
    }

    /**
     * 创建自定义消息
     */
    fun buildCustomMessage(json: String): MessageInfo {
        val messageInfo = MessageInfo()
        val message: IIMMessage = IIMManager.getInstance().messageManager.buildCustomMessage(json)
        messageInfo.extra = json
        messageInfo.msgTime = message.timestamp
        messageInfo.iimMessage = message
        messageInfo.fromUser = IIMManager.getInstance().loginUser
        // 128 matches IIMElemType.jsonObject, and here the full JSON string is kept as extra.
        messageInfo.msgType = 128
        return messageInfo
    }

    /**
     * 将TIM消息转换为MessageInfo
     *
     * @param iimMessages TIM消息列表
     * @param isGroup     是否为群聊信息
     * @return 返回MessageInfo列表
     */
    fun TIMMessages2MessageInfos(iimMessages: List<IIMMessage>, isGroup: Boolean): List<MessageInfo> {
        val msgInfoS: MutableList<MessageInfo> = ArrayList()
        // Empty input returns a new empty list at once; otherwise messages are converted in input
        // order, so result index i comes from iimMessages[i].
        if (iimMessages.isEmpty()) return msgInfoS
        val messageInfoList = ArrayList<MessageInfo>(iimMessages.size)
        for (timMessage in iimMessages) messageInfoList.add(TIMMessage2MessageInfo(timMessage, isGroup))
        msgInfoS.addAll(messageInfoList)
        return msgInfoS
    }

    /**
     * 将TIM消息转换为MessageInfo(单条)
     *
     * @param iimMessage TIM消息
     * @param isGroup    是否为群聊信息
     * @return 返回MessageInfo
     */
    fun TIMMessage2MessageInfo(iimMessage: IIMMessage, isGroup: Boolean): MessageInfo {
        val info = MessageInfo()
        // A fresh MessageInfo per call, filled from the message's single element.
        return ele2MessageInfo(info, iimMessage, iimMessage.element, isGroup)
    }

    /**
     * 将TIM消息元素填充到MessageInfo
     *
     * @param msg     消息
     * @param elem    消息元素
     * @param isGroup 是否为群聊信息
     * @return MessageInfo
     */
    private fun ele2MessageInfo(msgInfo: MessageInfo, msg: IIMMessage, elem: IIMElem, isGroup: Boolean): MessageInfo {
        // The sender id is stored as text in both fromUser and sender.
        msgInfo.fromUser = "" + msg.sender
        msgInfo.sender = "" + msg.sender
        msgInfo.iimMessage = msg
        msgInfo.msgTime = msg.timestamp
        // Only three statuses are mapped, Sending to 1, SendSuccess to 2 and SendFail to 3; any
        // other status leaves state as MessageInfo() set it.
        if (msg.status == IIMMessageStatus.Sending) msgInfo.state = 1
        if (msg.status == IIMMessageStatus.SendSuccess) msgInfo.state = 2
        if (msg.status == IIMMessageStatus.SendFail) msgInfo.state = 3


        // Each branch casts elem to the class that goes with its type constant, so a mismatch
        // between type and class would throw ClassCastException here.
        if (elem.type === IIMElemType.text) { //文本
            msgInfo.extra = (elem as IIMElemText).text
        } else if (elem.type === IIMElemType.image) { //图片
            msgInfo.extra = "[图片]"
            msgInfo.dataPath = (elem as IIMElemImage).path
        } else if (elem.type === IIMElemType.video) { //视频
            msgInfo.extra = "[视频]"
            msgInfo.dataPath = (elem as IIMElemVideo).path
        } else if (elem.type === IIMElemType.audio) { //语音
            msgInfo.extra = "[语音]"
            msgInfo.dataPath = (elem as IIMElemSound).path
        } else if (elem.type === IIMElemType.jsonObject) { // 自定义消息
            // Received custom elements get only a placeholder, while buildCustomMessage stores the
            // JSON itself in extra.
            msgInfo.extra = "[自定义消息]"
        } else if (elem.type === IIMElemType.systemTip) { // 系统消息
            msgInfo.extra = (elem as IIMElemSystemTip).text
        } else {
            // The fallback rewrites msgInfo's own element as a text placeholder, but msgType below
            // still comes from the original elem.type: a file element ends with extra "[未知类型消息]"
            // and msgType 80, and an unmapped type gets -1.
            msgInfo.element.type = IIMElemType.text
            msgInfo.element.text = "[未知类型消息]"
            msgInfo.extra = msgInfo.element.text
        }
        msgInfo.msgType = TIMElemType2MessageInfoType(elem.type)
        return msgInfo
    }


    /**
     * groupTips and systemTip both map to 256, and any type not listed falls through to -1.
     */
    private fun TIMElemType2MessageInfoType(timElemType: IIMElemType): Int {
        when (timElemType) {
            IIMElemType.text -> return 0
            IIMElemType.image -> return 32
            IIMElemType.audio -> return 48
            IIMElemType.video -> return 64
            IIMElemType.jsonObject -> return 128
            IIMElemType.file -> return 80
            IIMElemType.location -> return 96
            IIMElemType.face -> return 112
            IIMElemType.groupTips -> return 256
            IIMElemType.systemTip -> return 256
            else -> {}
        }
        return -1
    }
}
