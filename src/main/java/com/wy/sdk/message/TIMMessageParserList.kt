/*
 * Base for parsers that turn a socket protocol frame or a JSON info list into messages; subclasses
 * override the parser overloads.
 */
package com.wy.sdk.message

import com.wy.sdk.http.IIMSocketProtocol
import java.net.ProtocolException
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException

abstract class TIMMessageParserList {
    val TAG: String = TIMMessageParserList::class.java.simpleName
    var messageList: List<IIMMessage>  = CopyOnWriteArrayList()

    /**
     * The default ignores its arguments and returns the current messageList.
     */
    open fun parser(httpType: Int, protocol: IIMSocketProtocol): List<IIMMessage> = messageList

    @Throws(ProtocolException::class, JSONException::class)
    open fun parser(infoListIIM: List<IIMMessageJsonInfo>): List<IIMMessage> = messageList
}
