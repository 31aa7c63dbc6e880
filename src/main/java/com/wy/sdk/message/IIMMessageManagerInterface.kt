/*
 * Contract for a message store and its server actions: lookups by id, status or conversation,
 * inserts, updates and deletes, unreceived fetches, read reports and media download. Some methods
 * return their result directly. Others report through an IIMValueCallBack or an
 * IIMDownloadCallback.
 */
package com.wy.sdk.message

import com.wy.sdk.common.IIMDownloadCallback
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversation

interface IIMMessageManagerInterface {


    /**
     * 查询
     */
    fun queryById(msgId: String): IIMMessage?
    fun queryByStatus(status: IIMMessageStatus, conversationId: String): List<IIMMessage>?
    fun queryUnreadNum(conversationId: String): Int
    /**
     * Pages a conversation's messages by pageSize, with lastMsg optional, and delivers the page
     * through callback.
     */
    fun queryByLimit(conversationId: String, pageSize: Int, lastMsg: IIMMessage?, callback: IIMValueCallBack<List<IIMMessage?>?>)
    fun queryLast(conversationId: String): IIMMessage?
    fun getLast(conversationId: String, callback: IIMValueCallBack<IIMMessage?>)


    /**
     * 增改删
     */
    fun add(message: IIMMessage?): Boolean
    fun adds(message: List<IIMMessage?>?): List<Long>
    fun updateTimestamp(msgId: String, tim_message: Long): Boolean
    fun updatesStatusToError()
    fun update(message: IIMMessage?): Boolean
    fun delete(message: IIMMessage?, callback: IIMValueCallBack<IIMMessage?>)
    fun deleteByFriend(identify: String, callback: IIMValueCallBack<Boolean?>)
    fun deleteByConversation(conversationId: String, callback: IIMValueCallBack<Boolean?>)

    /**
     * Delivers its result as a list of conversations, not of messages.
     */
    fun unreceived(callback: IIMValueCallBack<List<IIMConversation?>?>)
    fun reportRead(conversationId: String, callback: IIMValueCallBack<Any?>)

    /**
     * 下载
     */
    fun download(message: IIMMessage?, downPath: String?, callback: IIMDownloadCallback)


}
