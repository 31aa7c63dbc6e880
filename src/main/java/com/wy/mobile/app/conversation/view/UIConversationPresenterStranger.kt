package com.wy.mobile.app.conversation.view

import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.conversation.UIConversationAdapter
import com.wy.imui.conversation.UIConversationAdapterInterface
import com.wy.imui.conversation.UIConversationPresenter
import com.wy.sdk.bean.IMConversation
import com.wy.sdk.callback.IMCallback

class UIConversationPresenterStranger : UIConversationPresenter() {

    var onUnReadNumListener: OnUnReadNumListener? = null

    override fun setAdapter(adapter: UIConversationAdapterInterface?) {
        mList.clear()
        mAdapter = if (adapter == null) UIConversationAdapter() else adapter
        mAdapter.setItemList(mList)
    }

    override fun onNewConversation(conversation: IMConversation) {
        if (conversation.isFriend) return
        updateConversationToTop(conversation)
        mAdapter.notifyChange()
        unreadNum()
    }

    override fun onUpdateConversation(conversation: IMConversation) {
        if (conversation.isFriend) return
        updateConversationToTop(conversation)
        mAdapter.notifyChange()
        unreadNum()
    }

    override fun onDeleteConversation(conversationId: String) {
        super.onDeleteConversation(conversationId)
        unreadNum()
    }

    override fun onAddFriend(userId: String) {
        super.onAddFriend(userId)
        mList.removeAll{ it.id == userId }
        mAdapter.notifyChange()
    }

    override fun onUpdateShield(userId: String, shield: Int) {
        super.onUpdateShield(userId, shield)
        unreadNum()
    }

    override fun onAsync(state: Int, t: Throwable?) {
        super.onAsync(state, t)
        // Reload the list once connected if it is still empty
        if (state == 1) {
            if (mList.size == 0) {
                getConversationList(null)
            }
        }
    }

    override fun getConversationList(callback: IMCallback<Boolean>?) {
        mProvider.getConversationList(object : IMCallback<List<IMConversation>> {
            override fun onSuccess(it: List<IMConversation>) {
                mList.clear()
                mList.addAll(it.filter { it.isFriend.not() })
                mAdapter.setItemList(mList)
                mAdapter.notifyChange()
                unreadNum()
                callback?.onSuccess(true)
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showShort("$code: $message")
                callback?.onError(code, message)
            }
        })
    }

    private fun unreadNum() {
        onUnReadNumListener?.run {
            var num = 0
            mList.forEach {
                num += it.unReadNum
            }
            onUnReadNum(num)
        }
    }

    interface OnUnReadNumListener {
        fun onUnReadNum(num: Int)
    }
}
