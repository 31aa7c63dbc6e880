package com.wy.imui.modules.chat.base

import com.wy.sdk.conversation.IIMConversationType

/**
 * 聊天基本数据结构
 */

class IUIChatInfo {
    /**
     * 会话ID
     */
    var conversationId: String = ""

    /**
     * 会话名称
     */
    var chatName: String = ""

    /**
     * 会话类型
     */
    var type: IIMConversationType = IIMConversationType.c2c

    /**
     * 会话发送方
     */
    var sender: String = ""

    /**
     * 会话置顶
     */
    var isTopChat = false
}
