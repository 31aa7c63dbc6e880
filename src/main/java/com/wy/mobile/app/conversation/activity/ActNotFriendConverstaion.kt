/*
 * Shows the conversations with users who are not friends and keeps the screen in step with IM
 * events. One IUIEventListener, added in initEvents and removed in onDestroy, drives the top_tip
 * connection banner and drops a conversation once its user is added as a friend. initView wires
 * the list inside ConverstaionNotFriendLayout: a tap opens ActChat for that conversation, and a
 * long press opens DialogConverstaionMenu. The menu's callbacks mark the conversation read, toggle
 * mute, delete it or clear its history after a confirmation dialog. Closing the screen through
 * finish always reports RESULT_OK to the caller.
 */
package com.wy.mobile.app.conversation.activity

import android.net.Network
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.wy.imui.IUIKit
import com.wy.imui.base.IUIEventListener
import com.wy.imui.modules.conversations.IUIConversationManager
import com.wy.imui.modules.conversations.IUIConversationProvider
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.imui.utils.ToastUtil
import com.wy.mobile.R
import com.wy.mobile.app.conversation.view.ConverstaionNotFriendLayout
import com.wy.mobile.app.conversation.view.DialogConverstaionMenu
import com.wy.mobile.app.im.activity.ActChat
import com.wy.mobile.app.im.view.DialogIMClearMessageTip
import com.wy.mobile.common.ChatLayoutHelper
import com.wy.mobile.databinding.ActNotFriendConverstaionBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationType
import com.wy.sdk.http.TIMIMState.TIMConnectState

class ActNotFriendConverstaion : BaseActivity<ActNotFriendConverstaionBinding, NoViewModel>() {
    /**
     * Held in a field so that onDestroy removes the same instance that initEvents added.
     */
    var imEventListener: IUIEventListener = object : IUIEventListener() {
        override fun onConnectStatusUpdate(state: TIMConnectState, stateHint: String) {
            super.onConnectStatusUpdate(state, stateHint)
            // showTopTip picks banner visibility and text from the connection state.
            showTopTip(state)
        }

        // The network callbacks only toggle the banner and leave its text: onAvailable hides it,
        // onLost shows it.
        override fun onAvailable() {
            super.onAvailable()
            (findViewById<View>(R.id.top_tip) as RelativeLayout).visibility = View.GONE
        }

        override fun onLost(network: Network?) {
            super.onLost(network)
            (findViewById<View>(R.id.top_tip) as RelativeLayout).visibility = View.VISIBLE
        }

        override fun onAddFriend(userId: String) {
            super.onAddFriend(userId)
            // Once the user becomes a friend, the conversation no longer belongs to this list
            val conversationInfos = IUIConversationManager.getInstance().conversationList
            // The conversation id is compared with the new friend's user id; a null list, no match
            // or a null provider does nothing.
            if (conversationInfos != null) {
                val found =
                    conversationInfos.firstOrNull { conversationInfo: ConversationInfo -> conversationInfo.conversationId == userId }
                if (found != null) {
                    val provider: IUIConversationProvider? = IUIConversationManager.getInstance().provider
                    provider?.deleteConversation(
                        userId
                    )
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.act_not_friend_converstaion
    }

    override fun initView(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.conversation_layout) as ConverstaionNotFriendLayout).initDefault()
        // If the layout has no recyclerView, no click or draw listeners are attached.
        val conversationListView =
            (findViewById<View>(R.id.conversation_layout) as ConverstaionNotFriendLayout).recyclerView
        if (conversationListView != null) {
            conversationListView.setOnCustomMessageDrawListener(ChatLayoutHelper.MessageCustomDraw())

            // The item's group flag picks group or c2c as the conversation type passed to ActChat
            // with the conversation id.
            conversationListView.setOnItemClickListener { view, position, messageInfo ->
                startActivity(
                    ActChat::class.java,
                    ActChat.getBundle(
                        if (messageInfo.isGroup) IIMConversationType.group.type else IIMConversationType.c2c.type,
                        messageInfo.conversationId
                    )
                )
            }

            // position and info are captured so every menu callback acts on the long-pressed item.
            conversationListView.setOnItemLongClickListener { view, position, info ->

                val dialog = DialogConverstaionMenu(
                    ActNotFriendConverstaion::class.java.simpleName,
                    info,
                    object : DialogConverstaionMenu.OnConverstaionListener {
                        override fun yd() {
                            // Reports the captured conversation as read through the conversation
                            // manager.
                            IUIConversationManager.getInstance().reportReaded(info.conversationId)
                        }

                        override fun mute() {
                            // Flips isMute on the clicked ConversationInfo object itself.
                            info.isMute = !info.isMute
                        }


                        override fun pb() {
                        }


                        override fun del() {
                            (findViewById<View>(R.id.conversation_layout) as ConverstaionNotFriendLayout).deleteConversation(
                                position,
                                info,
                                false
                            )
                        }

                        override fun delrecord() {
                            // History is cleared only after confirmation in
                            // DialogIMClearMessageTip; its lambda calls deleteConversationMessage,
                            // whose callback toasts the cleared text on success or the SDK's error
                            // message on failure.
                            DialogIMClearMessageTip(
                                true,
                                info.conversationId
                            ) {
                                IUIConversationManager.getInstance()
                                    .deleteConversationMessage(info.conversationId,
                                        object : IIMValueCallBack<Boolean> {
                                            override fun onSuccess(data: Boolean?) {
                                                ToastUtil.toastShortMessage("聊天记录已清空")
                                            }

                                            override fun onError(errCode: String, errMsg: String) {
                                                ToastUtil.toastShortMessage(errMsg)
                                            }
                                        })
                            }.show(supportFragmentManager, "DialogIMClearMessageTip")
                        }
                    })
                // Both dialogs go through supportFragmentManager with a fixed tag each.
                dialog.show(supportFragmentManager, "DialogConverstaionMenu")
            }

        }
    }

    fun showTopTip(state: TIMConnectState) {
        // Any state but CONNECTED shows the banner; DISCONNECTED shows its own hint, CONNECTING
        // and RECONNECT both show the CONNECTING hint, and other states keep the previous text.
        if (state != TIMConnectState.CONNECTED) {
            (findViewById<View>(R.id.top_tip) as RelativeLayout).visibility = View.VISIBLE
            when (state) {
                TIMConnectState.DISCONNECTED -> (findViewById<View>(R.id.notice_content) as TextView).text =
                    TIMConnectState.DISCONNECTED.hint

                TIMConnectState.CONNECTING, TIMConnectState.RECONNECT -> (findViewById<View>(R.id.notice_content) as TextView).text =
                    TIMConnectState.CONNECTING.hint

                else -> {}
            }
        } else {
            (findViewById<View>(R.id.top_tip) as RelativeLayout).visibility = View.GONE
        }
    }

    override fun initObject() {
    }

    override fun onClickEvent(v: View) {
    }

    override fun initEvents() {
        // Must stay paired with the removal in onDestroy so the UIKit holds no listener for a
        // destroyed activity.
        IUIKit.addIMEventListener(imEventListener)
    }

    override fun finish() {
        // Set before super.finish, so every close that goes through finish returns RESULT_OK.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onDestroy() {
        // Unregisters the instance added in initEvents, so later IM events no longer reach this
        // activity's views.
        IUIKit.removeIMEventListener(imEventListener)
        super.onDestroy()
    }
}
