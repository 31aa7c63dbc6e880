package com.wy.imui.chat

import com.wy.sdk.bean.IMConversationType

/**
 * 聊天基本数据结构
 */

class UIChatInfo {
    /**
     * 会话ID
     */
    var id: String = ""

    /**
     * 会话名称
     */
    var chatName: String = ""

    /**
     * 会话类型
     */
    var type: Int = IMConversationType.C2C

    /**
     * 会话发送方
     */
    var sender: String = ""

    /**
     * 会话置顶
     */
    var isTopChat = false
}
