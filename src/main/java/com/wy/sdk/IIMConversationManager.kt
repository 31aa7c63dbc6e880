/*
 * Keeps the conversation singleton that sits between incoming messages and the app-level listeners
 * held by IIMManager. Its init installs an internal conversation listener that forwards deletions
 * to IIMManager.conversationListener, and updates too, on the UI thread. It also installs a
 * message listener that attaches a conversation to each new message, announces those
 * conversations, then passes the messages to every IIMManager message listener. Lookup, add and
 * delete go through IIMConversationManagerNative, and add and delete notify whichever conversation
 * listener is currently set.
 */
package com.wy.sdk

import com.wy.sdk.common.IIMBackgroundTasks
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversation
import com.wy.sdk.conversation.IIMConversationListener
import com.wy.sdk.conversation.IIMConversationManagerNative
import com.wy.sdk.conversation.IIMConversationType
import com.wy.sdk.message.IIMMessage
import com.wy.sdk.message.IIMMessageListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 会话管理类，包括获取会话列表、删除会话、获取单个会话信息以及设置会话监听
 */
class IIMConversationManager private constructor() {

    companion object {
        /**
         * 会话管理类单例
         */
        val instance: IIMConversationManager = TIMConversationManagerHolder.holder
    }

    private val TAG = IIMConversationManager::class.java.simpleName

    private var conversationListener: IIMConversationListener? = null

    /**
     * Replaces the internal forwarding listener installed by init, so addConversations,
     * addConversation and deleteConversation then notify the given listener directly, and null
     * silences them.
     */
    fun setConversationListener(conversationListener: IIMConversationListener?) {
        this.conversationListener = conversationListener
    }

    fun getConversationListener(): IIMConversationListener? {
        return conversationListener
    }

    private fun setConversationListener() {
        //自己实现一个会话监听，来接受会话相关的通知
        conversationListener = object : IIMConversationListener {
            override fun onDelConversation(conversationId: String) {
                val conversationListener = IIMManager.instance.conversationListener
                conversationListener?.onDelConversation(conversationId)
            }

            // Switches to the UI thread before calling the app listener, while deletions are
            // forwarded on the caller's thread.
            override fun onUpdateConversation(conversations: MutableList<IIMConversation>) {

                IIMBackgroundTasks.getInstance().runOnUiThread {
                    val conversationListener = IIMManager.instance.conversationListener
                    conversationListener?.onUpdateConversation(conversations)
                }
            }
        }
    }


    /**
     * 实现消息监听
     */

    internal var messageListener: IIMMessageListener? = null

    // 监听在属性初始化之后设置，避免被默认值覆盖
    init {
        setConversationListener()
        setMessageListener()
    }

    private fun setMessageListener() {
        messageListener = object : IIMMessageListener {

            // Empty input returns false with no notifications. Every message yields one
            // conversation entry, so three messages from two senders give three entries, with
            // repeats. The result is false on every path.
            override fun onNewMessages(messages: MutableList<IIMMessage>): Boolean {
                IIMLog.showLog(TAG, "RecvMsg|msg size: " + messages.size)
                if (messages.isEmpty()) {
                    return false
                }

                val newMsgs: CopyOnWriteArrayList<IIMMessage> = CopyOnWriteArrayList()
                val newConversations = CopyOnWriteArrayList<IIMConversation>()

                for (message2 in messages) {
                    // The conversation type comes from the message type, and its id is the
                    // sender's string form.
                    val conversation =
                        IIMConversation(
                            IIMConversationType.get(message2.msgType.type),
                            ""+message2.sender
                        )

                    var conversation1: IIMConversation? =
                        conversation.isAdd()
                    // When isAdd returns null, the freshly built conversation is attached instead,
                    // so message.conversation is never left null.
                    if (conversation1 == null) {
                        conversation1 = conversation
                    }
                    message2.conversation = conversation1
                    newConversations.add(message2.conversation)
                }

                if (!newConversations.isEmpty()) {
                    addConversations(newConversations)
                }
                // The messages are added to a separate CopyOnWriteArrayList, so listeners iterate
                // that list rather than the caller's.
                newMsgs.addAll(messages)
                //冲消息管理器调用相关消息的回调来将收到消息进行传递
                for (listener in IIMManager.instance.messageListeners) {
                    listener.onNewMessages(newMsgs)
                }
                return false
            }

            // Updates and deletions are relayed unchanged to every IIMManager message listener,
            // without touching conversations.
            override fun onUpdateMessages(messages: MutableList<IIMMessage>): Boolean {
                //冲消息管理器调用相关消息的回调来将收到消息更新传递
                for (listener in IIMManager.instance.messageListeners) {
                    listener.onUpdateMessages(messages)
                }
                return false
            }

            override fun onDeleteMessage(messageId: String) {
                //冲消息管理器调用相关消息的回调来将收到消息删除传递
                for (listener in IIMManager.instance.messageListeners) {
                    listener.onDeleteMessage(messageId)
                }
            }

        }
    }

    /**
     * 获取会话链表
     *
     * @param isNetForce 是否优先从网络获取
     * @param callBack   结果回调
     */
    fun getConversationList(
        isNetForce: Boolean,
        callBack: IIMValueCallBack<List<IIMConversation>>
    ) {
        // With isNetForce and no network, the local list is returned, or error "-1" if it is
        // empty; with a network, the native callback query is used. Without isNetForce, the local
        // list wins unless it is empty, in which case the callback query runs.
        if (isNetForce) {
            if (!IIMManager.instance.isNetConnected) {
                val conversationList = queryConversationList()
                if (conversationList == null || conversationList.isEmpty()) {
                    callBack.onError("-1", "getFriendProfile fail: not found data")
                    return
                } else {
                    callBack.onSuccess(conversationList)
                    return
                }
            }
            IIMConversationManagerNative.nativeConversationList(callBack)
        } else {
            val conversationList = queryConversationList()
            if (conversationList == null || conversationList.isEmpty()) {
                IIMConversationManagerNative.nativeConversationList(callBack)
            } else {
                callBack.onSuccess(conversationList)
            }
        }

    }

    /**
     * A synchronous local read that getConversationList uses as its local source.
     */
    fun queryConversationList(): List<IIMConversation> {
        return IIMConversationManagerNative.nativeConversationList()
    }


    /**
     * 获取单个会话
     *
     * @param type           会话类型
     * @param conversationId 根据会话对象自身的ID进行会话查找
     * @return 会话
     */
    fun getConversation(type: IIMConversationType, conversationId: String): IIMConversation {
        // A miss returns a new conversation of the given type that is not stored through
        // nativeAdd.
        var conversation = IIMConversationManagerNative.nativeQuery(conversationId)
        if (conversation == null) {
            conversation = IIMConversation(type, conversationId)
        }
        return conversation
    }


    /**
     * Only notifies the current listener; unlike addConversation, it stores nothing through the
     * native layer.
     */
    fun addConversations(conversations: CopyOnWriteArrayList<IIMConversation>) {
        val listener: IIMConversationListener? = conversationListener
        listener?.onUpdateConversation(conversations)
    }

    /**
     * Stores the conversation first, then notifies with a one-element list.
     */
    fun addConversation(conversation: IIMConversation) {
        IIMConversationManagerNative.nativeAdd(conversation)
        val conversationLis: IIMConversationListener? = getConversationListener()
        if (conversationLis != null) {
            val conversations = mutableListOf<IIMConversation>()
            conversations.add(conversation)
            conversationLis.onUpdateConversation(conversations)
        }
    }


    /**
     * 根据会话对象自身的ID进行会话删除
     *
     * @param conversationId 根据会话对象自身的ID进行会话删除
     * @return 是否删除成功
     */

    fun deleteConversation(conversationId: String): Boolean {
        // The listener hears of the deletion only when the native delete reports true.
        val conversationbase: Boolean = IIMConversationManagerNative.nativeDelete(conversationId)
        if (conversationbase) {
            val listener: IIMConversationListener? = getConversationListener()
            listener?.onDelConversation(conversationId)
        }
        return conversationbase
    }

    /**
     * 内部类实现单例模式
     */
    private object TIMConversationManagerHolder {
        val holder = IIMConversationManager()
    }
}
