/*
 * Chat layout that, once given a chat info, binds to the shared one-to-one chat manager, passes
 * the info on and loads messages. It also exposes the manager's message list. Until setChatInfo
 * runs, chatManager is null.
 */
package com.wy.imui.modules.chat

import android.content.Context
import android.util.AttributeSet
import com.wy.imui.modules.chat.base.IUIAbsChatLayout
import com.wy.imui.modules.chat.base.IUIChatInfo
import com.wy.imui.modules.chat.base.IUIChatManagerKit
import com.wy.imui.modules.chat.base.MessageInfo

class IUIChatLayout : IUIAbsChatLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private var mC2CChatManager: IUIChatC2CManagerKit? = null
    override val chatManager: IUIChatManagerKit?
        get() = mC2CChatManager

    /**
     * The manager receives the info before loadMessages, so any loading done through chatManager
     * sees this chat.
     */
    public override fun setChatInfo(info: IUIChatInfo) {
        super.setChatInfo(info)
        this.mC2CChatManager = IUIChatC2CManagerKit.instance
        mC2CChatManager?.setChatInfo(info)
        loadMessages()
    }

    /**
     * Returns null before setChatInfo has run.
     */
    fun getChatMessageList(): MutableList<MessageInfo>? {
        return mC2CChatManager?.getDataSource()
    }

}
