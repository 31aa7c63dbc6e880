package com.wy.sdk.conversation

import android.text.TextUtils

import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMLog
import com.wy.sdk.message.IIMMessage

class IIMConversation() {

    val TAG = IIMConversation::class.java.simpleName

    var id: Int = 0

    var userId: String = ""

    var conversationId: String = ""

    var lastMessageTime: Long = 0

    var un_read_num: Int = 0

    var type: IIMConversationType = IIMConversationType.invalid

    /**
     * userId is taken from whoever is logged in when this runs.
     */
    constructor(type: IIMConversationType,conversationId: String) :this() {
        userId = IIMManager.instance.loginUser
        this.type = IIMConversationType.invalid
        this.conversationId = conversationId

        this.type = type

        // Any type besides c2c, group and system is stored as invalid.
        if (type != IIMConversationType.c2c&&type != IIMConversationType.group&&type != IIMConversationType.system){
            this.type = IIMConversationType.invalid
        }

        // Only logs; the object is still built. System conversations may have an empty
        // conversationId.
        if (type == IIMConversationType.invalid){
            IIMLog.e(TAG, "conversation is null because type = ${type.type}")
        }else if (type != IIMConversationType.system&&TextUtils.isEmpty(conversationId)){
            IIMLog.e(TAG,"conversation is null because type = ${type.type}")
        }

    }

    fun getLastMessage(): IIMMessage? {
        return IIMManager.instance.messageManager.queryLast(conversationId)
    }

    fun getUnreadMessageNum(): Int {
        // Total is the locally stored unread count plus the un_read_num counter.
        return IIMManager.instance.messageManager.queryUnreadNum(conversationId) + un_read_num
    }

    fun isAdd(): IIMConversation {
        return IIMConversationManagerNative.nativeAdd(this)
    }

    override fun toString(): String {
        return "TIMConversation(id=$id, userId='$userId', conversationId='$conversationId', lastMessageTime=$lastMessageTime, type=$type)"
    }


}
