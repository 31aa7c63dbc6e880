package com.wy.imui.modules.chat.base

import com.wy.imui.component.NoticeLayout
import com.wy.imui.component.TitleBarLayout
import com.wy.imui.modules.chat.layout.InputLayout
import com.wy.imui.modules.chat.layout.message.MessageLayout

interface IUIChatLayoutBaseInterface {

    /**
     * Implementations may require setChatInfo to be called before this.
     */
    fun getChatInfo(): IUIChatInfo

    fun setChatInfo(info: IUIChatInfo)

    // override this function to initialize default chat ui
    fun initDefault()

    // set father layout
    fun setParentLayout(parent: Any?)

    // load messages
    fun loadMessages()

    //send message
    fun sendMessage(msg: MessageInfo, retry: Boolean)

    // clear c2c/group chat history
    fun clearChat()

    // quit chat view
    fun exitChat()

    // chat title ui
    fun getTitleBar(): TitleBarLayout

    // chat message notice ui
    fun getNoticeLayout(): NoticeLayout

    // message list ui
    fun getMessageLayout(): MessageLayout

    // input area ui
    fun getInputLayout(): InputLayout
}
