/*
 * A conversation list view that shows only conversations with users who are not friends. It binds
 * a new adapter to the inherited list first. It then loads conversations through a
 * ConversationNotFriendProvider and, on success, hands the adapter the provider returned by the
 * manager. A failed load leaves the adapter attached but without a provider from this call.
 */
package com.wy.mobile.app.conversation.view

import android.content.Context
import android.util.AttributeSet
import com.wy.imui.modules.conversations.IUIConversationAdapter
import com.wy.imui.modules.conversations.IUIConversationLayout
import com.wy.imui.modules.conversations.IUIConversationManager
import com.wy.imui.modules.conversations.IUIConversationProvider
import com.wy.imui.utils.ToastUtil
import com.wy.sdk.common.IIMValueCallBack

class ConverstaionNotFriendLayout : IUIConversationLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initDefault() {
        val iUIConversationAdapter = IUIConversationAdapter()
        mConversationList.adapter = iUIConversationAdapter

        IUIConversationManager.getInstance()
            .loadConversation(ConversationNotFriendProvider(), object : IIMValueCallBack<Any> {
                override fun onSuccess(data: Any?) {
                    // Null data is ignored. Any other data must be an IUIConversationProvider, or
                    // this cast throws ClassCastException.
                    iUIConversationAdapter.setDataProvider((data ?: return) as IUIConversationProvider)
                }

                // Both error arguments go unused, so any failure produces the same long toast.
                override fun onError(errorCode: String, errorMsg: String) {
                    ToastUtil.toastLongMessage("加载消息失败")
                }

            })
    }

}
