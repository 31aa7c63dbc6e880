/*
 * A single shared manager for one-to-one chats, holding the current chat info and a group flag on
 * top of the base manager's state. setChatInfo must run before getChatInfo. destroyChat clears the
 * info, after which getChatInfo throws until setChatInfo runs again.
 */
package com.wy.imui.modules.chat

import com.wy.imui.modules.chat.base.IUIChatInfo
import com.wy.imui.modules.chat.base.IUIChatManagerKit
import com.wy.imui.modules.chat.base.MessageInfo

class IUIChatC2CManagerKit private constructor() : IUIChatManagerKit() {
    private object IUIChatC2CManagerKitHolder{
        val holder = IUIChatC2CManagerKit()
    }
    private var mCurrentIUIChatInfo: IUIChatInfo? = null
    private var isGroup = false

    companion object{
        val instance = IUIChatC2CManagerKitHolder.holder
    }

    override fun getChatInfo(): IUIChatInfo {
        // Throws NullPointerException if called before setChatInfo or after destroyChat.
        return mCurrentIUIChatInfo!!
    }

    override fun setChatInfo(info: IUIChatInfo) {
        super.setChatInfo(info)
        mCurrentIUIChatInfo = info
    }

    override fun isGroup(): Boolean {
        return isGroup
    }

    fun setGroup(group: Boolean) {
        isGroup = group
    }

    fun getDataSource(): MutableList<MessageInfo> {
        // Reads from the base class's current provider, and throws if no provider is set.
        return mCurrentProvider!!.getDataSource()
    }

    override fun destroyChat() {
        super.destroyChat()
        mCurrentIUIChatInfo = null
    }
}
