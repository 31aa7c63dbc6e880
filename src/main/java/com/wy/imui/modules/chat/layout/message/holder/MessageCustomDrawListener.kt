package com.wy.imui.modules.chat.layout.message.holder

import com.wy.imui.modules.chat.base.MessageInfo

/**
 * 自定义消息监听类。
 * 接收者通过实现这个接口，可用于自定义消息的绘制。
 */
abstract class MessageCustomDrawListener {
    /**
     * 自定义消息需要绘制的ui，它们将被嵌到自定消息的布局中。
     */
    open fun onDraw(parent: MessageCustomViewGroup, info: MessageInfo) {}

    /**
     * 会话列表以及消息的简要展示需要获取的自定义消息的文本内容。
     */
    open fun onExtra(info: MessageInfo): String = "[自定义消息]"
}
