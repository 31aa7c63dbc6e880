/*
 * Callbacks for messages that are added, changed or deleted; the lists and their items may be
 * null.
 */
package com.wy.sdk.message

interface IIMMessageListener {
    //新消息
    fun onNewMessages(messages: List<IIMMessage?>?): Boolean

    //消息更新
    fun onUpdateMessages(messages: List<IIMMessage?>?): Boolean

    //删除消息
    fun onDeleteMessage(msgId: String?)
}
