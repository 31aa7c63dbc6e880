/*
 * Encodes and decodes the binary frames exchanged over the IM socket and hands decoded results to
 * the SDK's listeners. `parse` reads a frame's type first. It then passes chat, notice and NACK
 * frames to the message factory, routes message ACKs to the send listener, and routes sequence
 * ACKs to a per-conversation callback. The Encoder methods write the same field order the decoders
 * read back: type, two ids, a long sequence, a timestamp, then optional type and body fields.
 * Pending sequence callbacks and the send listener are shared state that lives for the process.
 */
package com.wy.sdk.http

import com.google.gson.Gson
import com.wy.sdk.IIMBaseManager
import com.wy.sdk.IIMConversationManager
import com.wy.sdk.IIMManager
import com.wy.sdk.IIMNetManager
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationSeq
import com.wy.sdk.message.IIMElem
import com.wy.sdk.message.IIMElemCustom
import com.wy.sdk.message.IIMElemImage
import com.wy.sdk.message.IIMElemSound
import com.wy.sdk.message.IIMElemText
import com.wy.sdk.message.IIMElemType
import com.wy.sdk.message.IIMElemVideo
import com.wy.sdk.message.IIMHttpType
import com.wy.sdk.message.IIMMessage
import com.wy.sdk.message.IIMMessageSendListener
import com.wy.sdk.message.IIMMessageStatus
import com.wy.sdk.message.IIMMsgType
import com.wy.sdk.message.TIMMessageFactory
import java.net.ProtocolException
import java.util.concurrent.CopyOnWriteArrayList
import okio.ByteString

object IIMSocketMessageParse {

    private  val TAG = IIMSocketMessageParse::class.java.simpleName

    /** 单次消息同步请求的序号数量，与 EncoderCptr 中的请求一致 */
    private const val MAX_SEQ_NUM = 30

    /**
     * Notified only when a chat_ack frame arrives; while it is null, message ACKs are dropped
     * without being decoded.
     */
    private var sendListener: IIMMessageSendListener? = null
    fun setTIMMessageSendListener(listener: IIMMessageSendListener) {
        this.sendListener = listener
    }

    /**
     * Holds one pending callback per conversation id in insertion order; both accessors are
     * synchronized on this object, so registration and resolution in `parse` cannot interleave.
     */
    private val seqCall = LinkedHashMap<String, IIMValueCallBack<List<IIMConversationSeq>>>()
    /**
     * Keeps the first callback registered for a conversation. Later calls are ignored until a
     * seq_ack for that conversation removes the entry.
     */
    @Synchronized
    fun setSeqCallBack(conversationId: String, cb: IIMValueCallBack<List<IIMConversationSeq>>) {
        if (!seqCall.containsKey(conversationId)) {
            seqCall[conversationId] = cb
        }
    }
    /**
     * Dispatches one frame by its leading type field. Only ProtocolException is caught, so a
     * malformed frame of a known type is logged and skipped. A ping frame is only logged, and
     * conn_ack and ping_ack only notify the connection and heartbeat managers.
     */
    @Synchronized
    fun parse(msg: ByteString) {
        try {
            val wsProtocol = IIMSocketProtocol(msg.toByteArray())
            // the type is read from the stream once
            val type = wsProtocol.getType()
            if (type == IIMHttpType.chat.type) {
                IIMLog.e(TAG,"通信类消息")
                val msgs = TIMMessageFactory.parser_im(type, wsProtocol)
                if (msgs != null && msgs.isNotEmpty()) {
                    IIMConversationManager.getInstance().messageListener?.onNewMessages(msgs)
                }
            } else if (type == IIMHttpType.notice.type) {
                IIMLog.e(TAG,"推送类消息")
                val msgs = TIMMessageFactory.parser_notice(type, wsProtocol)
                if (msgs != null && msgs.isNotEmpty())
                    IIMConversationManager.getInstance().messageListener?.onNewMessages(msgs)
            } else if (type == IIMHttpType.chat_ack.type) {
                IIMLog.e(TAG,"消息ACK")
                if (sendListener != null) {
                    // A fresh protocol is built from the raw bytes so reading restarts at the
                    // frame start, because DecodeTIMMessageId reads the type field itself.
                    val array = DecodeTIMMessageId(IIMSocketProtocol(msg.toByteArray()))
                    val id = array[0]
                    val sender = array[1]
                    val ts = array[2]
                    // An ACK whose rebuilt id or second id is blank is ignored without notifying
                    // the listener.
                    if (id.isNullOrBlank() || sender.isNullOrBlank()) return
                    sendListener?.onSendSuccess(id!!, sender!!, ts!!)
                }
            } else if (type == IIMHttpType.seq_ack.type) {
                IIMLog.e(TAG,"时序ACK")
                val seqList = DecodeSeq(IIMSocketProtocol(msg.toByteArray())) ?: throw NullPointerException("seqList is null")
                // The callback is looked up by the conversation id of the first decoded sequence,
                // which is the frame's second id. The callback is then removed, so each
                // registration fires at most once.
                seqCall[seqList[0].conversationId]?.onSuccess(seqList)
                seqCall.remove(seqList[0].conversationId)
            } else if (type == IIMHttpType.ping.type) {
                IIMLog.e(TAG,"心跳类消息")
            } else if (type == IIMHttpType.conn_ack.type) {
                IIMLog.e(TAG,"连接ACK")
                IIMBaseManager.getInstance().netListener?.onConnected()
            } else if (type == IIMHttpType.ping_ack.type) {
                IIMLog.e(TAG,"心跳类ACK")
                TIMIMStateHint.receiveMsgAckHint("心跳类消息ACK")
                IIMNetManager.getInstance().recvPingPong()
            } else if (type == IIMHttpType.n_ack.type) {
                IIMLog.e(TAG,"NACK")
                val msg = TIMMessageFactory.parser_nack(type, wsProtocol)
                if (msg != null && msg.isNotEmpty()) {
                    IIMConversationManager.getInstance().messageListener?.onNewMessages(msg)
                }
            } else {
                throw IllegalStateException("Unexpected value: " + type)
            }
        } catch (e: ProtocolException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the ACK prefix in wire order: type, first id, second id, sequence, timestamp. It
     * returns [message id, second id, timestamp as text]. The message id comes from
     * getMessageId(first, second, seq), the same call EncoderMessageId makes for outgoing
     * messages, so an ACK maps back to the id of the message it confirms.
     */
    fun DecodeTIMMessageId(protocol: IIMSocketProtocol): Array<String?> {
        val type = protocol.getType()
        val sender = "" + protocol.getWSId()
        val receive = "" + protocol.getWSId()
        val seq = protocol.getLong()
        val ts = protocol.getTimestamp()
        val array = arrayOfNulls<String>(3)
        array[0] = IIMSocketProtocol.getMessageId("$sender", "$receive", seq)
        array[1] = receive
        array[2] = "" + ts.toString()
        TIMIMStateHint.receiveMsgAckHint(array[0].toString())
        return array
    }


    /**
     * Turns a sequence ACK into the list of sequence numbers allocated after maxSeq. Any
     * exception, including an oversized count, is printed and yields null.
     */
    fun DecodeSeq(protocol: IIMSocketProtocol): List<IIMConversationSeq>? {
        try {
            val type = protocol.getType()
            val from_id = "" + protocol.getWSId()
            val to_id = "" + protocol.getWSId()
            val seqNum = protocol.getSeqNum()
            val maxSeq = protocol.getLong()
            IIMLog.d(TAG,"$from_id-$to_id-$seqNum-$maxSeq")
            // Bounds the list to the count that EncoderCptr requests, so a corrupt count cannot
            // build an arbitrarily large list.
            if (seqNum > MAX_SEQ_NUM) {
                throw ProtocolException("seqNum out of range: $seqNum")
            }
            val conversationId = to_id
            val seqList: MutableList<IIMConversationSeq> = ArrayList()
            for (i in 0 until seqNum) {
                val seq = IIMConversationSeq()
                // Numbers continue after the server's maximum: with maxSeq 100 and seqNum 3, the
                // list holds 101, 102 and 103, all tagged with the second id as conversation.
                seq.seq = maxSeq + i + 1
                seq.conversationId = conversationId
                seqList.add(seq)
            }
            return seqList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Decodes a single incoming notice into a one-element list. The header is read in wire order,
     * followed by one type field that selects the element decoder. Any ProtocolException while
     * reading, including an element DecodeElem cannot produce, makes the whole result null rather
     * than an empty list.
     */
    fun DecodeNoticeSysMessage(peer: String, protocol: IIMSocketProtocol): List<IIMMessage>? {
        var msgList: MutableList<IIMMessage>? = CopyOnWriteArrayList()
        val message = IIMMessage()
        try {
            val type = protocol.getType()
            // sender id is skipped; the peer is used as sender
            protocol.getWSId()
            val to_id = protocol.getWSId()
            val maxSeq = protocol.getLong()
            val ts = protocol.getTimestamp()
            val msgType = protocol.getType()
            message.httpType = IIMHttpType.get(type)
            message.sender = "" + peer
            message.receive = to_id.toString() + ""
            message.msgId = IIMSocketProtocol.getMessageId("$peer", "$to_id", maxSeq)
            message.seq = maxSeq
            message.timestamp = ts
            message.msgType = IIMMsgType.chat_c2c
            message.isSelf = false
            message.isRead = true
            message.status = IIMMessageStatus.SendSuccess
            // DecodeElem returns null for unhandled element types or unparsable JSON. That case
            // raises a ProtocolException, which the catch below handles.
            val element: IIMElem = DecodeElem(msgType, protocol)
                ?: throw ProtocolException("unsupported element type: $msgType")
            message.element = element
            msgList!!.add(message)
            IIMLog.d(TAG,message.toString())
        } catch (e: ProtocolException) {
            e.printStackTrace()
            msgList = null
        }
        return msgList
    }

    /**
     * Selects a decoder by element type. Text takes the body as is, while image, video and audio
     * bodies are parsed from JSON with Gson. A JSON failure is caught inside its own branch and
     * leaves the result null, and any other type, such as custom JSON objects, also returns null.
     */
    fun DecodeElem(elemType: Int, protocol: IIMSocketProtocol): IIMElem? {
        var elem: IIMElem? = null
        try {
            if (elemType == IIMElemType.text.type) {
                elem = IIMElemText()
                val msg = protocol.getBody()
                (elem as IIMElemText).text = msg
            }
            if (elemType == IIMElemType.image.type) {
                try {
                    val msg = protocol.getBody()
                    elem = Gson().fromJson(msg, IIMElemImage::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (elemType == IIMElemType.video.type) {
                try {
                    val msg = protocol.getBody()
                    elem = Gson().fromJson(msg, IIMElemVideo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (elemType == IIMElemType.audio.type) {
                try {
                    val msg = protocol.getBody()
                    elem = Gson().fromJson(msg, IIMElemSound::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: ProtocolException) {
            e.printStackTrace()
        }
        return elem
    }

    /** 消息发送报文编码器  */
    fun EncoderMsg(message: IIMMessage): IIMSocketProtocol? {
        var protocol: IIMSocketProtocol? = null
        try {
            protocol = IIMSocketProtocol.ProtocolBuilder()
                .appendType(IIMHttpType.chat.type)
                .appendId("" + message.sender)
                .appendId("" + message.receive)
                .appendLong(message.seq)
                .appendTimeStamp(message.timestamp)
                .appendType(message.msgType!!.type)
                .appendType(message.element!!.type.type)
                .appendBody(getElemMsg(message.element))
                .build()
        } catch (e: ProtocolException) {
            e.printStackTrace()
        }
        return protocol
    }

    /**
     * Serializes the body so it mirrors DecodeElem: text and custom elements are sent as raw text
     * and media elements as Gson JSON. Any other element type produces an empty body.
     */
    private fun getElemMsg(element: IIMElem?): String {
        var msg = ""
        when (element!!.type) {
            IIMElemType.text -> msg = (element as IIMElemText).text
            IIMElemType.image -> msg = Gson().toJson(element as IIMElemImage)
            IIMElemType.audio -> msg = Gson().toJson(element as IIMElemSound)
            IIMElemType.video -> msg = Gson().toJson(element as IIMElemVideo)
            IIMElemType.jsonObject -> msg = (element as IIMElemCustom).text
            else -> {}
        }
        return msg
    }

    /** 消息ACK编码器  */
    fun EncoderMsgAck(
        from_id: String,
        to_id: String,
        seq: Long,
        timestamp: Long
    ): IIMSocketProtocol {
        // Writes the same type, id, id, seq, timestamp prefix that DecodeTIMMessageId reads, then
        // an invalid message type in place of a body.
        return IIMSocketProtocol.ProtocolBuilder()
            .appendType(IIMHttpType.chat_ack.type)
            .appendId(from_id)
            .appendId(to_id)
            .appendLong(seq)
            .appendTimeStamp(timestamp)
            .appendType(IIMMsgType.invalid.type)
            .build()
    }

    /** 推送ACK编码器  */
    fun EncoderNoticeAck(
        from_id: String,
        to_id: String,
        seq: Long,
        timestamp: Long
    ): IIMSocketProtocol {
        // Identical to EncoderMsgAck apart from the leading notice_ack type.
        return IIMSocketProtocol.ProtocolBuilder()
            .appendType(IIMHttpType.notice_ack.type)
            .appendId(from_id)
            .appendId(to_id)
            .appendLong(seq)
            .appendTimeStamp(timestamp)
            .appendType(IIMMsgType.invalid.type)
            .build()
    }

    // 消息ID编码器
    fun EncoderMessageId(message: IIMMessage): String {
        // Must use the same sender, receiver and seq order as DecodeTIMMessageId, otherwise ACKed
        // ids would not match locally stored messages.
        return IIMSocketProtocol.getMessageId(message.sender, message.receive, message.seq.toLong())
    }

    /** 消息同步编码器  */
    fun EncoderCptr(sender: String, receive: String): IIMSocketProtocol {
        // Requests 30 sequence numbers, matching MAX_SEQ_NUM. The count is written before the two
        // ids, which differs from the field order of the other frames.
        return IIMSocketProtocol.ProtocolBuilder().appendType(IIMHttpType.seq.type)
            .appendSeqNum(30)
            .appendId(sender)
            .appendId(receive)
            .build()
    }

    /** 消息心跳编码器  */
    fun EncoderPing(): IIMSocketProtocol {
        // A heartbeat carries only the type, the logged-in user id and the current wall-clock time
        // in milliseconds.
        return IIMSocketProtocol.ProtocolBuilder()
            .appendType(IIMHttpType.ping.type)
            .appendId(IIMManager.getInstance().loginUser)
            .appendTimeStamp(System.currentTimeMillis())
            .build()
    }
}
