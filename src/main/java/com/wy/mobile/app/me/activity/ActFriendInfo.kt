/*
 * Shows a friend's details page from a bound item and opens a one-to-one chat when the send row is
 * tapped. initEvents registers an IM event listener with IUIKit and onDestroy removes that same
 * listener, so the two must stay paired. While registered, each conversation refresh checks that
 * the friend's identifier is still among the conversations and finishes the activity if it is not.
 */
package com.wy.mobile.app.me.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.wy.imui.IUIKit
import com.wy.imui.base.IUIEventListener
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActChat
import com.wy.mobile.databinding.ActFriendInfoBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.conversation.IIMConversation
import com.wy.sdk.conversation.IIMConversationType

class ActFriendInfo : BaseActivity<ActFriendInfoBinding, NoViewModel>() {
    /**
     * Holds the listener so onDestroy can unregister the exact instance that initEvents
     * registered.
     */
    var IUIEventListener: IUIEventListener? =
        null

    override fun getLayoutId(): Int {
        return R.layout.act_friend_info
    }

    override fun initObject() {}
    override fun initEvents() {
        IUIEventListener = object : IUIEventListener() {
            override fun onRefreshConversation(conversations: List<IIMConversation>?) {
                super.onRefreshConversation(conversations)
                // Close the page once the conversation with this friend is gone
                if (!conversations.isNullOrEmpty()) {
                    // The friend's identifier is matched against each conversationId; if mBinding,
                    // its item or the identifier is null, the !! throws inside this callback.
                    if (conversations.firstOrNull { it.conversationId == mBinding?.item?.identifier!! } == null) {
                        this@ActFriendInfo.finish()
                    }
                } else {
                    // A null or empty list is treated the same as the friend missing, so the page
                    // closes.
                    this@ActFriendInfo.finish()
                }
            }
        }
        IUIKit.addIMEventListener(IUIEventListener)
        findViewById<LinearLayout>(R.id.ll_send).setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {}
    override fun onClickEvent(v: View) {
        if (v == findViewById<LinearLayout>(R.id.ll_send))
            // Opens the chat as a c2c conversation keyed by the friend's identifier, which must be
            // non-null here as well.
            startActivity(
                ActChat::class.java, ActChat.getBundle(
                    IIMConversationType.c2c.type,
                    mBinding?.item?.identifier!!
                )
            )
    }

    protected override fun onDestroy() {
        // Unregistering first stops refresh callbacks from calling finish on this activity after
        // it is destroyed.
        IUIKit.removeIMEventListener(IUIEventListener)
        super.onDestroy()
    }
}
