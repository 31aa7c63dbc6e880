/*
 * Narrows the conversations handed to this provider to those whose conversation id the friendship
 * manager reports as a friend, keeping their original order.
 */
package com.wy.mobile.app.conversation.view

import com.wy.imui.modules.conversations.IUIConversationProvider
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.sdk.IIMManager

class ConversationFriendProvider : IUIConversationProvider() {
    override fun setDataSource(dataSource: MutableList<ConversationInfo>) {
        val list = ArrayList<ConversationInfo>()
        for (i in dataSource) {
            // 只保留好友的会话
            if (IIMManager.getInstance().friendshipManager.checkFriend(i.conversationId)) {
                list.add(i)
            }
        }

        // An empty input, or one with no friends, still reaches the base provider as an empty
        // list.
        super.setDataSource(list.toMutableList())
    }
}
