/*
 * Declares the socket manager's contract: connect, stop, read or set the connection state, request
 * conversation sequence data through a callback, and send a message, where each send reports
 * whether it was accepted.
 */
package com.wy.sdk.http

import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationSeq
import com.wy.sdk.message.IIMMessage
import java.net.ProtocolException
import okhttp3.WebSocket

interface IIMSocketManagerInterface {
    val webSocket: WebSocket?
    fun startConnect()
    fun stopConnect(isManual: Boolean)
    fun isConnected(): Boolean
    var currentState: TIMIMState.TIMConnectState

    @Throws(ProtocolException::class)
    fun getSeq(
        conversationId: String, sender: String, receive: String,
        cb: IIMValueCallBack<List<IIMConversationSeq>>
    ): Boolean

    fun send(message: IIMMessage): Boolean
}
