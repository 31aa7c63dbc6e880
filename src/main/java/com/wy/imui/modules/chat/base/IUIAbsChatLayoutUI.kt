/*
 * Builds a chat screen by inflating R.layout.layout_chat_layout into this LinearLayout and holding
 * its title bar, notice, message list, input and group-apply views, which subclasses reach through
 * the interface getters. Each constructor inflates the layout first, then looks up the child views
 * by id, then wires the input layout to the message list, so the getters only work once
 * construction has finished. The constructors do not set the chat info, so setChatInfo must run
 * before getChatInfo. Clearing, exiting, loading and sending are left to subclasses.
 */
package com.wy.imui.modules.chat.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.wy.imui.R
import com.wy.imui.component.NoticeLayout
import com.wy.imui.component.TitleBarLayout
import com.wy.imui.modules.chat.layout.InputLayout
import com.wy.imui.modules.chat.layout.message.MessageLayout

/**
 * 聊天面板基类
 */
abstract class IUIAbsChatLayoutUI : LinearLayout, IUIChatLayoutBaseInterface {

    private lateinit var mTitleBar: TitleBarLayout

    private lateinit var mNoticeLayout: NoticeLayout

    private lateinit var mMessageLayout: MessageLayout

    private lateinit var mInputLayout: InputLayout

    private lateinit var mGroupApplyLayout: NoticeLayout

    /**
     * The constructors never set this, so reading it through getChatInfo before setChatInfo throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mChatInfo: IUIChatInfo


    /**
     * The three constructors repeat the same inflate, lookup and wiring steps, so a change made to
     * one must be copied to the other two.
     */
    constructor(context: Context) : super(context) {
        // Inflation must come before the findViewById calls, because the child views exist only
        // after the layout is attached to this view.
        inflate(context, R.layout.layout_chat_layout, this)
        mTitleBar = findViewById(R.id.chat_title_layout)
        mMessageLayout = findViewById(R.id.chat_message_layout)
        mInputLayout = findViewById(R.id.chat_input_layout)
        mGroupApplyLayout = findViewById(R.id.chat_group_apply_layout)
        mNoticeLayout = findViewById(R.id.chat_notice_layout)

        getInputLayout().setChatInputHandler(object : InputLayout.ChatInputHandler {
            override fun onInputAreaClick() {
                // Each tap on the input area queues a scroll of the message list to its last item,
                // run 500 ms later on this view's message queue.
                postDelayed({
                    mMessageLayout.scrollToEnd()
                }, 500)
            }
        })

        // Gives the input layout a reference to the message list it works with.
        mInputLayout.setMessageLayout(mMessageLayout)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_chat_layout, this)
        mTitleBar = findViewById(R.id.chat_title_layout)
        mMessageLayout = findViewById(R.id.chat_message_layout)
        mInputLayout = findViewById(R.id.chat_input_layout)
        mGroupApplyLayout = findViewById(R.id.chat_group_apply_layout)
        mNoticeLayout = findViewById(R.id.chat_notice_layout)

        getInputLayout().setChatInputHandler(object : InputLayout.ChatInputHandler {
            override fun onInputAreaClick() {
                postDelayed({
                    mMessageLayout.scrollToEnd()
                }, 500)
            }
        })

        mInputLayout.setMessageLayout(mMessageLayout)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_chat_layout, this)
        mTitleBar = findViewById(R.id.chat_title_layout)
        mMessageLayout = findViewById(R.id.chat_message_layout)
        mInputLayout = findViewById(R.id.chat_input_layout)
        mGroupApplyLayout = findViewById(R.id.chat_group_apply_layout)
        mNoticeLayout = findViewById(R.id.chat_notice_layout)

        getInputLayout().setChatInputHandler(object : InputLayout.ChatInputHandler {
            override fun onInputAreaClick() {
                postDelayed({
                    mMessageLayout.scrollToEnd()
                }, 500)
            }
        })

        mInputLayout.setMessageLayout(mMessageLayout)
    }

    override fun getChatInfo(): IUIChatInfo {
        return mChatInfo
    }

    override fun setChatInfo(chatInfo: IUIChatInfo) {
        mChatInfo = chatInfo
    }

    override fun clearChat() {

    }

    override fun exitChat() {

    }

    override fun getMessageLayout(): MessageLayout {
        return mMessageLayout
    }

    override fun getInputLayout(): InputLayout {
        return mInputLayout
    }

    override fun setParentLayout(parent: Any?) {

    }

    override fun getTitleBar(): TitleBarLayout {
        return mTitleBar
    }

    override fun loadMessages() {

    }

    override fun getNoticeLayout(): NoticeLayout {
        return mNoticeLayout
    }

    override fun sendMessage(msg: MessageInfo, retry: Boolean) {

    }

    override fun initDefault() {

    }
}
