package com.wy.imui.modules.conversations.base

import com.wy.imui.component.TitleBarLayout
import com.wy.imui.modules.conversations.IUIConversationRecyclerView

/**
 * The list view is always required, while the title bar is optional.
 */
interface IUIConversationInterface {
    fun getRecyclerView(): IUIConversationRecyclerView

    /**
     * May return null; callers must check before use.
     */
    fun getTitleBar(): TitleBarLayout?

    /**
     * 设置布局的父类，布局归属于某一个父类布局之下。
     * @param parent
     */
    fun setParentLayout(parent: Any)

    /**
     * 设置会话置顶或者取消置顶
     * @param position 会话项序号
     * @param conversation 会话
     */
    fun setConversationTop(position: Int, conversation: ConversationInfo)

    /**
     * 删除会话
     * @param position 会话序号
     * @param conversation 会话
     * @param deleteLocalMsg 是否删除本地消息
     */
    fun deleteConversation(position: Int, conversation: ConversationInfo, deleteLocalMsg: Boolean)
}
