/*
 * Turns socket frames and server JSON records into IIMMessage objects, choosing a text, image,
 * video, sound, custom or system-tip element for each from its content type or push code. The
 * socket paths (parser_im, parser_notice, parser_nack) read an IIMSocketProtocol in a fixed order:
 * sender id, receiver id, sequence number, then a timestamp or a code, then type and body. The
 * JSON paths (parser_history_list, parser_history, parser_unreceived) map IIMMessageJsonInfo
 * records. parser_notice unpacks offline batches and hands them to parser_unreceived, which uses
 * the first-unreceived flag in IIMCommon to decide the read state. Results go to message storage,
 * TIMIMStateHint callbacks and ACK frames, depending on the path.
 */
package com.wy.sdk.message

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wy.sdk.IIMBaseManager
import com.wy.sdk.IIMManager
import com.wy.sdk.IIMMessageManager
import com.wy.sdk.IIMNetManager
import com.wy.sdk.common.IIMCommon
import com.wy.sdk.common.IIMLog
import com.wy.sdk.http.IIMSocketMessageParse
import com.wy.sdk.http.IIMSocketProtocol
import com.wy.sdk.http.TIMIMStateHint

import java.net.ProtocolException
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

/**
 * Stateless singleton with no mutable fields of its own; the shared state it touches is the
 * IIMCommon flag and the manager singletons.
 */
object TIMMessageFactory {

    val TAG: String = TIMMessageFactory::class.java.simpleName

    /**
     * 消息解析
     *
     * @param httpType 消息类型
     * @param protocol 解析结果
     * @return 消息结果
     */
    fun <T : TIMMessageParserList> parser(clz: Class<T>, httpType: Int, protocol: IIMSocketProtocol): T {
        var imMsgList: TIMMessageParserList? = null
        try {
            // 获取消息
            imMsgList = Class.forName(clz.name).newInstance() as TIMMessageParserList
            imMsgList.parser(httpType, protocol)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        // The instance was built from clz's own name, so this unchecked cast yields the caller's
        // T.
        return imMsgList as T
    }

    /**
     * IM消息解析
     *
     * @return 消息结果
     */
    fun <T : TIMMessageParserList> parser(clz: Class<T>, infoListIIM: List<IIMMessageJsonInfo>): T {
        var imMsgList: TIMMessageParserList? = null
        try {
            // 获取消息
            imMsgList = Class.forName(clz.name).newInstance() as TIMMessageParserList
            imMsgList.parser(infoListIIM)

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        return imMsgList as T

    }

    /**
     * IM消息解析
     *
     * 用户接收消息解析
     *
     *
     * @param httpType 消息类型
     * @param protocol 解析结果
     * @return 消息结果
     */
    fun parser_im(httpType: Int, protocol: IIMSocketProtocol): List<IIMMessage> {

        // The list holds at most one message. Any exception below is caught at the end, so callers
        // get an empty list instead of an error.
        val imMessageList = CopyOnWriteArrayList<IIMMessage>()

        try {

            val message = IIMMessage()
            message.httpType = IIMHttpType[httpType]
            // The two getWSId calls return the sender and then the receiver, so the reader
            // advances on each call. Reordering these reads would swap the ids and shift seq and
            // timestamp.
            val wSId = protocol.getWSId()
            val wSReceiveId = protocol.getWSId()
            val seqNo = protocol.getLong()
            val timestamp = protocol.getTimestamp()

            message.sender = "" + wSId
            message.receive = "" + wSReceiveId
            // The message is incoming, so its conversation is keyed by the sender id.
            message.conversationId = message.sender
            message.seq = seqNo
            message.msgId = IIMSocketProtocol.getMessageId(wSId, wSReceiveId, seqNo)
            message.timestamp = timestamp
            message.msgType = IIMMsgType[protocol.getType()]
            message.isSelf = false
            message.read = false
            message.status = IIMMessageStatus.SendSuccess

            val typeIIM = protocol.getType()
            val body = protocol.getBody()

            // Text and custom types keep the raw body. Image, video and audio bodies are decoded
            // with Gson. Any other type leaves this null, which leads to the NullPointerException
            // below.
            var iimElement: IIMElem? = null
            try {
                if (typeIIM == IIMElemType.text.type) {
                    iimElement = IIMElemText()
                    (iimElement as IIMElemText).text = body
                } else if (typeIIM == IIMElemType.image.type) {
                    iimElement = Gson().fromJson(body, IIMElemImage::class.java)
                } else if (typeIIM == IIMElemType.video.type) {
                    iimElement = Gson().fromJson(body, IIMElemVideo::class.java)
                } else if (typeIIM == IIMElemType.audio.type) {
                    iimElement = Gson().fromJson(body, IIMElemSound::class.java)
                } else if (typeIIM == IIMElemType.jsonObject.type) {
                    iimElement = IIMElemCustom()
                    (iimElement as IIMElemCustom).text = body
                }

            } catch (e: Exception) {
                // A body that fails to decode still produces a stored and acknowledged message,
                // with a placeholder text element in place of the media element.
                e.printStackTrace()
                iimElement = IIMElemText()
                iimElement.text = "[消息格式错误]"
            }

            if (iimElement != null) {
                message.element = iimElement
                // Order of steps: add to the result, notify the hint listener, store, then ACK.
                // The ACK is reached only when an element was built.
                imMessageList.add(message)
                // 收到消息
                TIMIMStateHint.receiveMsgHint(message.msgId)
                // 添加数据库
                IIMManager.getInstance().messageManager.add(message)

                // The ACK echoes the same ids, seq and timestamp read from the frame, so the
                // server can match it to this delivery.
                val bRet = IIMNetManager.getInstance().sendACK(IIMSocketMessageParse.EncoderMsgAck(wSId, wSReceiveId, seqNo, timestamp))
                IIMLog.d(TAG, "send receive ack: $bRet")
            } else {
                // An unknown type ends up in the outer catch: nothing is stored, no ACK is sent
                // and the list comes back empty.
                throw NullPointerException()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return imMessageList
    }



    /**
     * IM消息解析
     *
     * 历史消息解析
     *
     * @param infoList 消息列表
     * @return 消息结果
     */
    @Throws(ProtocolException::class)
    fun parser_history_list(infoList: List<IIMMessageJsonInfo>): List<IIMMessage> {
        val imMessageList = CopyOnWriteArrayList<IIMMessage>()

        // Nothing in this method catches exceptions. A null seq or msg_time, or a record whose
        // element stays null, throws out of map(), so the whole batch fails and nothing is stored.
        val messageList = infoList.map {
            val message = IIMMessage()
            message.httpType = IIMHttpType.chat
            message.sender = "" + it.from_id
            message.receive = "" + it.to_id
            message.seq = it.seq
            message.msgId = IIMSocketProtocol.getMessageId(message.sender!!, message.receive!!, message.seq!!)
            message.timestamp = it.msg_time!!
            message.msgType = IIMMsgType.chat_c2c
            // isSelf compares the sender string with loginUser. Example: sender "100", loginUser
            // "100", receive "200" gives isSelf true and conversationId "200". With loginUser
            // "200", the conversationId is "100".
            message.isSelf = message.sender==IIMManager.getInstance().loginUser
            // History records are always marked read, unlike unreceived ones, whose read state
            // depends on the first-run flag.
            message.read = true
            message.status = IIMMessageStatus.SendSuccess
            message.conversationId = if(message.isSelf) message.receive else message.sender

            val contentType = it.content_type
            var iimElement: IIMElem? = null
            if (contentType == IIMElemType.text.type) {
                iimElement = IIMElemText()
                (iimElement as IIMElemText).text = it.content
            }

            if (contentType == IIMElemType.image.type) {
                try {
                    // A Gson failure is logged and leaves iimElement null, which then triggers the
                    // NullPointerException below for this record.
                    iimElement = Gson().fromJson(it.content, IIMElemImage::class.java)
                } catch (e: Exception) {
                    IIMLog.e(TAG, "消息类型: " + IIMElemType.image.type + ": " + it.content)
                }

            }

            if (contentType == IIMElemType.video.type) {
                try {
                    iimElement = Gson().fromJson(it.content, IIMElemVideo::class.java)
                } catch (e: Exception) {
                    IIMLog.e(TAG, "消息类型: " + IIMElemType.video.type + ": " + it.content)
                }

            }

            if (contentType == IIMElemType.audio.type) {
                try {
                    iimElement = Gson().fromJson(it.content, IIMElemSound::class.java)
                } catch (e: Exception) {
                    IIMLog.e(TAG, "消息类型: " + IIMElemType.audio.type + ": " + it.content)
                }

            }

            if (contentType == IIMElemType.jsonObject.type) {
                iimElement = IIMElemCustom()
                (iimElement as IIMElemCustom).text = it.content
            }
            if (iimElement != null) {
                message.element = iimElement
            } else {
                throw NullPointerException()
            }

            message
        }.sortedByDescending { it.timestamp!! }

        imMessageList.addAll(messageList)

        // Stored in bulk through messageManager.adds, in the same descending order that is
        // returned.
        IIMManager.getInstance().messageManager.adds(imMessageList)

        return imMessageList
    }

    /**
     * IM消息解析
     *
     * 历史消息解析
     *
     * @param info 消息信息
     * @return 消息结果
     */
    @Throws(ProtocolException::class)
    fun parser_history(info: IIMMessageJsonInfo): IIMMessage {

        // Single-record form of parser_history_list with the same field rules and element choice.
        val imMessage = IIMMessage()
        imMessage.httpType = IIMHttpType.chat
        imMessage.sender = "" + info.from_id
        imMessage.receive = "" + info.to_id
        imMessage.seq = info.seq
        imMessage.msgId = IIMSocketProtocol.getMessageId(imMessage.sender!!, imMessage.receive!!, imMessage.seq!!)
        imMessage.timestamp = info.msg_time!!
        imMessage.msgType = IIMMsgType.chat_c2c
        imMessage.isSelf = imMessage.sender==IIMManager.getInstance().loginUser
        imMessage.read = true
        imMessage.status = IIMMessageStatus.SendSuccess
        imMessage.conversationId = if(imMessage.isSelf) imMessage.receive else imMessage.sender

        val contentType = info.content_type
        var iimElement: IIMElem? = null
        if (contentType == IIMElemType.text.type) {
            iimElement = IIMElemText()
            (iimElement as IIMElemText).text = info.content
        }

        if (contentType == IIMElemType.image.type) {
            try {
                iimElement = Gson().fromJson(info.content, IIMElemImage::class.java)
            } catch (e: Exception) {
                IIMLog.e(TAG, "消息类型: " + IIMElemType.image.type + ": " + info.content)
            }

        }

        if (contentType == IIMElemType.video.type) {
            try {
                iimElement = Gson().fromJson(info.content, IIMElemVideo::class.java)
            } catch (e: Exception) {
                IIMLog.e(TAG, "消息类型: " + IIMElemType.video.type + ": " + info.content)
            }

        }

        if (contentType == IIMElemType.audio.type) {
            try {
                iimElement = Gson().fromJson(info.content, IIMElemSound::class.java)
            } catch (e: Exception) {
                IIMLog.e(TAG, "消息类型: " + IIMElemType.audio.type + ": " + info.content)
            }

        }

        if (contentType == IIMElemType.jsonObject.type) {
            iimElement = IIMElemCustom()
            (iimElement as IIMElemCustom).text = info.content
        }
        if (iimElement != null) {
            imMessage.element = iimElement
        } else {
            // A null element throws before storage, so a bad record is never saved.
            throw NullPointerException()
        }

        // Unlike the list version, this stores through IIMMessageManagerNative instead of
        // messageManager.
        IIMMessageManagerNative.nativeAdd(imMessage)
        return imMessage
    }

    /**
     * IM消息解析
     *
     * 未接收消息解析
     *
     * @param infoList 消息列表
     * @return 消息结果
     */
    fun parser_unreceived(infoList: List<IIMMessageJsonInfo>): List<IIMMessage> {
        // Only the first call after the IIMCommon flag is set sees isHistory true. The flag is
        // cleared at once, so chat messages from that batch are marked read and later batches stay
        // unread.
        var isHistory = false
        if (IIMCommon.getFirstUnreceived()) {
            IIMCommon.setFirstUnreceived(false)
            isHistory = true
        }

        val imMessageList = CopyOnWriteArrayList<IIMMessage>()
        var imMessage: IIMMessage
        // This method stores nothing itself. parser_notice stores the returned list. Exceptions,
        // for example from JSONObject on bad content, a short msgid or a null element, propagate
        // and abort the whole batch.
        for (info in infoList) {
            imMessage = IIMMessage()
            // System records are recognised by msg_type. parser_notice sets that value on messages
            // from one reserved sender before calling here.
            if(info.msg_type==IIMMsgType.sys_send.type){
                val contentJson = JSONObject(info.content)
                // Without "push.code" the blank IIMMessage is never added. FriendProfileTips and
                // Logout codes also produce no message.
                if (contentJson.has("push.code")) {
                    val nType = contentJson.getInt("push.code")
                    if (nType == IIMSystemTipType.FriendAddTips.type) {
                        imMessage.httpType = IIMHttpType.chat
                        // For friend notices the sender comes from content.other, not from the
                        // record's from_id.
                        val fromId = contentJson.getJSONObject("content").getString("other")
                        imMessage.sender = fromId
                        imMessage.receive = info.to_id
                        imMessage.seq = info.seq
                        imMessage.conversationId = imMessage.sender
                        imMessage.msgId = IIMSocketProtocol.getMessageId(imMessage.sender!!, imMessage.receive!!, imMessage.seq!!)
                        imMessage.timestamp = info.msg_time!!
                        imMessage.msgType = IIMMsgType.chat_c2c
                        imMessage.isSelf = false
                        imMessage.read = true
                        imMessage.status = IIMMessageStatus.SendSuccess

                        val element = IIMElemSystemTip()
                        element.text = IIMSystemTipType.FriendAddTips.hint
                        imMessage.element = element
                        imMessageList.add(imMessage)
                        TIMIMStateHint.receiveNoticeHint(IIMSystemTipType.FriendAddTips.hint, imMessage.sender!!)
                    } else if (nType == IIMSystemTipType.FriendDelTips.type) {
                        imMessage.httpType = IIMHttpType.chat
                        val formId = contentJson.getJSONObject("content").getString("other")
                        imMessage.sender = formId
                        imMessage.receive = info.to_id
                        imMessage.conversationId = imMessage.sender
                        imMessage.seq = info.seq
                        imMessage.msgId = IIMSocketProtocol.getMessageId(imMessage.sender!!, imMessage.receive!!, imMessage.seq!!)
                        imMessage.timestamp = info.msg_time!!
                        imMessage.msgType = IIMMsgType.chat_c2c
                        imMessage.isSelf = false
                        imMessage.read = true
                        imMessage.status = IIMMessageStatus.SendSuccess

                        val element = IIMElemSystemTip()
                        element.text = IIMSystemTipType.FriendDelTips.hint
                        imMessage.element = element
                        imMessageList.add(imMessage)
                        TIMIMStateHint.receiveNoticeHint(IIMSystemTipType.FriendDelTips.hint, imMessage.sender!!)
                    } else if (nType == IIMSystemTipType.FriendProfileTips.type) {

                    } else if (nType == IIMSystemTipType.MsgDelTips.type) {
                        // The msgid string is split by position: chars 0-9 as decimal go to
                        // sender, chars 10-19 as decimal go to receive, and the rest as hex goes
                        // to seq. Example: "12345678900987654321ff" gives sender "1234567890",
                        // receive "987654321" (toLong drops the leading zero) and seq 255. Fewer
                        // than 20 chars throws.
                        val fromId = contentJson.getJSONObject("content").getString("msgid")
                        val time = fromId.substring(0, 10).toLong()
                        val fromID = fromId.substring(10, 20).toLong()
                        val toID = fromId.substring(20, fromId.length).toLong(16)

                        imMessage.httpType = IIMHttpType.chat
                        imMessage.sender = time.toString()
                        imMessage.receive = fromID.toString()
                        imMessage.conversationId = imMessage.sender
                        imMessage.seq = toID
                        imMessage.msgId = IIMSocketProtocol.getMessageId(imMessage.sender!!, imMessage.receive!!, imMessage.seq!!)
                        imMessage.timestamp = info.msg_time!!
                        imMessage.msgType = IIMMsgType.chat_c2c
                        imMessage.isSelf = false
                        imMessage.read = true
                        imMessage.status = IIMMessageStatus.SendSuccess

                        val element = IIMElemSystemTip()
                        element.text = IIMSystemTipType.MsgDelTips.hint
                        imMessage.element = element
                        // The delete notice is sent to the hint listener but never added to the
                        // result.
                        TIMIMStateHint.receiveNoticeHint(IIMSystemTipType.MsgDelTips.hint, imMessage.msgId!!)

                        // The rebuilt message, whose msgId comes from the same getMessageId inputs
                        // as stored messages, is passed to delete to remove the stored copy.
                        IIMMessageManager.getInstance().delete(imMessage)
                    } else if (nType == IIMSystemTipType.Logout.type) {
                        // A forced logout stops the connection. The netListener gets
                        // onForceOffline only when one is registered, and no message is produced.
                        IIMNetManager.getInstance().stopConnect(true)
                        val listener = IIMBaseManager.getInstance().netListener
                        if (null != listener) {
                            listener.onForceOffline()
                        }
                    }
                }
            } else {
                // Ordinary chat records follow the same element rules as the history parsers, but
                // their read state is isHistory.
                imMessage.httpType = IIMHttpType.chat
                imMessage.sender = "" + info.from_id
                imMessage.receive = "" + info.to_id
                imMessage.conversationId = imMessage.sender
                imMessage.seq = info.seq
                imMessage.msgId = IIMSocketProtocol.getMessageId(imMessage.sender!!, imMessage.receive!!, imMessage.seq!!)
                imMessage.timestamp = info.msg_time!!
                imMessage.msgType = IIMMsgType.chat_c2c
                imMessage.isSelf = false
                imMessage.read = isHistory
                imMessage.status = IIMMessageStatus.SendSuccess

                val contentType = info.content_type
                var iimElement: IIMElem? = null
                if (contentType == IIMElemType.text.type) {
                    iimElement = IIMElemText()
                    (iimElement as IIMElemText).text = info.content
                }

                if (contentType == IIMElemType.image.type) {
                    try {
                        iimElement = Gson().fromJson(info.content, IIMElemImage::class.java)
                    } catch (e: Exception) {
                        IIMLog.e(TAG, "消息类型: " + IIMElemType.image.type + ": " + info.content)
                    }

                }

                if (contentType == IIMElemType.video.type) {
                    try {
                        iimElement = Gson().fromJson(info.content, IIMElemVideo::class.java)
                    } catch (e: Exception) {
                        IIMLog.e(TAG, "消息类型: " + IIMElemType.video.type + ": " + info.content)
                    }

                }

                if (contentType == IIMElemType.audio.type) {
                    try {
                        iimElement = Gson().fromJson(info.content, IIMElemSound::class.java)
                    } catch (e: Exception) {
                        IIMLog.e(TAG, "消息类型: " + IIMElemType.audio.type + ": " + info.content)
                    }

                }

                if (contentType == IIMElemType.jsonObject.type) {
                    iimElement = IIMElemCustom()
                    (iimElement as IIMElemCustom).text = info.content
                }
                if (iimElement != null) {
                    imMessage.element = iimElement
                } else {
                    // An unknown or undecodable content type aborts the whole batch, not just this
                    // record.
                    throw NullPointerException()
                }
                imMessageList.add(imMessage)
            }
        }

        // Drops any message whose msgId is null or blank, so only messages with a usable id are
        // returned.
        imMessageList.removeAll { it.msgId?.isBlank() ?: true }

        return imMessageList
    }

    /**
     * IM消息通知
     *
     * 通知解析封装
     *
     * @param httpType 消息类型
     * @param protocol 解析结果
     * @return 消息结果
     */
    fun parser_notice(httpType: Int, protocol: IIMSocketProtocol): List<IIMMessage> {
        val imMessageList = CopyOnWriteArrayList<IIMMessage>()
        // Declared outside the try with defaults, but they are assigned and used only inside it.
        var wSReceiveId = ""
        var wSSendId = ""
        var seqNo: Long = 0
        var timestamp: Long = 0
        try {
            // Same read order as parser_im: sender, receiver, seq, timestamp, then type and body.
            wSSendId = protocol.getWSId()
            wSReceiveId = protocol.getWSId()
            seqNo = protocol.getLong()
            timestamp = protocol.getTimestamp()
            val type = protocol.getType()
            val body = protocol.getBody()
            var noticeMessage: IIMMessage
            // A jsonObject frame carries one system notice. getInt throws when "push.code" is
            // missing, which skips the ACK through the outer catch.
            if (type == IIMElemType.jsonObject.type) {
                val json = JSONObject(body)
                val nType = json.getInt("push.code")
                if (nType == IIMSystemTipType.FriendAddTips.type) {
                    noticeMessage = IIMMessage()
                    // Friend add and delete notices take httpType from the caller. The
                    // delete-message branch below always uses chat.
                    noticeMessage.httpType = IIMHttpType[httpType]
                    val fromId = json.getJSONObject("content").getString("other")
                    noticeMessage.sender = fromId
                    noticeMessage.receive = "" + wSReceiveId
                    noticeMessage.conversationId = noticeMessage.sender
                    noticeMessage.seq = seqNo
                    noticeMessage.msgId = IIMSocketProtocol.getMessageId(noticeMessage.sender!!, noticeMessage.receive!!, noticeMessage.seq!!)
                    noticeMessage.timestamp = timestamp
                    noticeMessage.msgType = IIMMsgType.chat_c2c
                    noticeMessage.isSelf = false
                    noticeMessage.read = true
                    noticeMessage.status = IIMMessageStatus.SendSuccess

                    val element = IIMElemSystemTip()
                    element.text = IIMSystemTipType.FriendAddTips.hint
                    noticeMessage.element = element
                    imMessageList.add(noticeMessage)
                    TIMIMStateHint.receiveNoticeHint(IIMSystemTipType.FriendAddTips.hint, noticeMessage.sender!!)
                } else if (nType == IIMSystemTipType.FriendDelTips.type) {
                    noticeMessage = IIMMessage()
                    noticeMessage.httpType = IIMHttpType[httpType]
                    val formId = json.getJSONObject("content").getString("other")
                    noticeMessage.sender = formId
                    noticeMessage.receive = "" + wSReceiveId
                    noticeMessage.conversationId = noticeMessage.sender
                    noticeMessage.seq = seqNo
                    noticeMessage.msgId = IIMSocketProtocol.getMessageId(noticeMessage.sender!!, noticeMessage.receive!!, noticeMessage.seq!!)
                    noticeMessage.timestamp = timestamp
                    noticeMessage.msgType = IIMMsgType.chat_c2c
                    noticeMessage.isSelf = false
                    noticeMessage.read = true
                    noticeMessage.status = IIMMessageStatus.SendSuccess

                    val element = IIMElemSystemTip()
                    element.text = IIMSystemTipType.FriendDelTips.hint
                    noticeMessage.element = element
                    imMessageList.add(noticeMessage)
                    TIMIMStateHint.receiveNoticeHint(IIMSystemTipType.FriendDelTips.hint, noticeMessage.sender!!)
                } else if (nType == IIMSystemTipType.FriendProfileTips.type) {

                } else if (nType == IIMSystemTipType.MsgDelTips.type) {
                    // Same positional split of msgid as in parser_unreceived. A string shorter
                    // than 20 chars throws, so no ACK is sent.
                    val fromId = json.getJSONObject("content").getString("msgid")
                    val time = fromId.substring(0, 10).toLong()
                    val fromID = fromId.substring(10, 20).toLong()
                    val toID = fromId.substring(20, fromId.length).toLong(16)

                    noticeMessage = IIMMessage()
                    noticeMessage.httpType = IIMHttpType.chat
                    noticeMessage.sender = time.toString()
                    noticeMessage.receive = fromID.toString()
                    noticeMessage.conversationId = noticeMessage.sender
                    noticeMessage.seq = toID
                    noticeMessage.msgId = IIMSocketProtocol.getMessageId(noticeMessage.sender!!, noticeMessage.receive!!, noticeMessage.seq!!)
                    noticeMessage.timestamp = timestamp
                    noticeMessage.msgType = IIMMsgType.chat_c2c
                    noticeMessage.isSelf = false
                    noticeMessage.read = true
                    noticeMessage.status = IIMMessageStatus.SendSuccess

                    val element = IIMElemSystemTip()
                    // Here the hint text comes from the tip type stored on the element.
                    // parser_unreceived sets the text directly instead.
                    element.setSystemTipType(IIMSystemTipType.MsgDelTips)
                    element.text = element.getSystemTipType()?.hint
                    noticeMessage.element = element
                    // The deleted message is removed from storage and is not returned.
                    IIMMessageManager.getInstance().delete(noticeMessage)
                } else if (nType == IIMSystemTipType.Logout.type) {

                }

                // 协议回执
                IIMNetManager.getInstance().sendACK(IIMSocketMessageParse.EncoderNoticeAck(wSSendId, wSReceiveId, seqNo, timestamp))
            } else {

                // 获取未接收消息
                if (type == IIMElemType.jsonObject.type) {
                } else if (type == IIMElemType.jsonArray.type) {
                    // jsonArray frames carry the offline batch. Here push.code selects OffLineMsg,
                    // and any other code is just acknowledged.
                    val json = JSONObject(body)
                    val contentType = json.getInt("push.code")
                    if (contentType == IIMSystemTipType.OffLineMsg.type) {
                        // Blocks the calling thread for 1.5 seconds before the batch is processed.
                        Thread.sleep(1500)
                        try {
                            val jsonNoticeStr = json.getJSONArray("content").toString()
                            val listUnreceived = Gson().fromJson<List<IIMMessageJsonUnreceivedInfo>>(
                                    jsonNoticeStr,
                                    object : TypeToken<List<IIMMessageJsonUnreceivedInfo>>() {

                                    }.type
                            )
                            // Messages from this reserved sender id are retagged as sys_send, so
                            // parser_unreceived sends them down its system-notice branch instead
                            // of parsing them as chat.
                            val sysInfo = listUnreceived.find { it.from_id == "ffffff0000" }
                            sysInfo?.messages?.forEach {
                                it.msg_type=IIMMsgType.sys_send.type
                            }

                            // Flattens the per-sender groups into one list. A group with null
                            // messages throws here, which lands in the catch below.
                            val infoList = listUnreceived.flatMap {
                                it.messages!!
                            }.toMutableList()

                            // The hint and the log report the raw record count before parsing.
                            // Records dropped by parser_unreceived are still counted.
                            TIMIMStateHint.unreceivedHint(infoList.size.toString())
                            IIMLog.e(TAG, "未接收消息数: " + infoList.size)

                            // 解析消息数据
                            val imList = parser_unreceived(infoList)
                            // 添加消息到数据库
                            if (!imList.isNullOrEmpty()) {
                                imMessageList.addAll(imList)
                            }

                        } catch (e: Exception) {
                            // Batch errors are only logged. Control still reaches the ACK below,
                            // so the server is told the notice was consumed even when no message
                            // was kept.
                            IIMLog.e(TAG, "通知--未接收消息错误：" + e.message)
                        }

                    }
                } else {
                    // Any other frame type is caught by the outer catch, so no ACK is sent for it.
                    throw ProtocolException("Not enough content of the protocol, error consuming")
                }

                // 协议回执
                val bRet = IIMNetManager.getInstance().sendACK(IIMSocketMessageParse.EncoderNoticeAck(wSSendId, wSReceiveId, seqNo, timestamp))
                IIMLog.d(TAG, "send notice ack: $bRet")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Everything collected here, including friend add and delete tips and parsed offline
        // messages, is stored in one nativeAdds call. This runs even after a caught failure.
        if (!imMessageList.isNullOrEmpty()) {
            IIMMessageManagerNative.nativeAdds(imMessageList)
        }

        return imMessageList
    }

    /**
     * IM消息回调
     *
     * 消息异常回调接口
     *
     * @param httpType 消息类型
     * @param protocol 解析结果
     * @return 消息结果
     */
    fun parser_nack(httpType: Int, protocol: IIMSocketProtocol): List<IIMMessage> {
        val imMessageList = CopyOnWriteArrayList<IIMMessage>()
        try {
            // Reads the same id and seq prefix as the other socket paths, but a code follows
            // instead of a timestamp.
            val wSId = protocol.getWSId()
            val wSReceiveId = protocol.getWSId()
            val seqNo = protocol.getLong()
            val value = protocol.getCode()
            // The code is mapped to a system tip type, and that type's hint becomes the message
            // text.
            val imSystemTipType = IIMSystemTipType[value]

            val message = IIMMessage()
            message.httpType = IIMHttpType[httpType]
            message.sender = "" + wSId
            message.receive = "" + wSReceiveId
            message.seq = seqNo
            message.msgId = IIMSocketProtocol.getMessageId(wSId, wSReceiveId, seqNo)
            // The frame carries no timestamp here, so the local clock is used.
            message.timestamp = System.currentTimeMillis()
            message.msgType = IIMMsgType.chat_c2c
            message.isSelf = false
            // Unlike parser_im, the conversation is keyed by the receiver id.
            message.conversationId = message.receive
            message.read = true
            message.status = IIMMessageStatus.SendSuccess

            val iimElement = IIMElemSystemTip()
            iimElement.text = imSystemTipType.hint
            message.element = iimElement
            // The message is only returned: it is not stored, not sent to the hint listener and
            // not acknowledged. Any read error returns an empty list.
            imMessageList.add(message)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return imMessageList
    }
}
