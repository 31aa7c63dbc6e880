/*
 * Narrows the conversations handed to this provider to those whose conversation id the friendship
 * manager does not report as a friend, the opposite check to ConversationFriendProvider.
 */
package com.wy.mobile.app.conversation.view

import com.wy.imui.modules.conversations.IUIConversationProvider
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.sdk.IIMManager

class ConversationNotFriendProvider : IUIConversationProvider() {
    override fun setDataSource(dataSource: MutableList<ConversationInfo>) {
        val list = ArrayList<ConversationInfo>()
        for (i in dataSource) {
            if (!IIMManager.getInstance().friendshipManager.checkFriend(i.conversationId)) {
                //显示非好友的所有会话
                list.add(i)
            }
        }
        // The filtered copy, possibly empty, goes to the base provider, and this method leaves the
        // caller's list unchanged.
        super.setDataSource(list.toMutableList())
    }
}
