/*
 * Shows the friend conversation list and keeps the unread counts of friend and stranger
 * conversations. conversationLayoutInit builds two presenters. The friend one drives the
 * UIConversationLayout. The stranger one loads its list only to report an unread total, which also
 * fills the row that opens ActConversationStranger. Both totals are posted to AppData. A tap on an
 * item opens ActChat2, and a long press opens DialogConversationMenu, whose actions call back into
 * the friend presenter or the layout. Views are looked up with requireView, so initEvents and
 * conversationLayoutInit must run while the fragment's view exists.
 */
package com.wy.mobile.app.conversation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.imui.conversation.UIConversationAdapter
import com.wy.imui.conversation.UIConversationLayout
import com.wy.mobile.R
import com.wy.mobile.app.conversation.activity.ActConversationStranger
import com.wy.mobile.app.conversation.view.DialogConversationMenu
import com.wy.mobile.app.conversation.view.UIConversationPresenterFriend
import com.wy.mobile.app.conversation.view.UIConversationPresenterStranger
import com.wy.mobile.app.im.activity.ActChat2
import com.wy.mobile.app.im.view.DialogIMClearMessageTip
import com.wy.mobile.app.main.view.DialogNoticeTip
import com.wy.mobile.common.AppData
import com.wy.mobile.common.LinNotify
import com.wy.mobile.databinding.FragmentConversation2Binding
import com.wy.mobile.widget.MoreHeadLayout
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.bean.IMConversation
import com.wy.sdk.bean.IMConversationType
import com.wy.sdk.callback.IMCallback

class FragmentConversation2 : BaseFragment<FragmentConversation2Binding, NoViewModel>() {

    /**
     * Drives the visible conversation layout, and the long-press menu calls its reportRead,
     * setSilence and clearMessage.
     */
    var presenter: UIConversationPresenterFriend? = null
    /**
     * Never attached to a visible list here; it is kept so that its unread total reaches AppData
     * and the 临时消息 row.
     */
    var presenterStranger: UIConversationPresenterStranger? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_conversation2
    }

    override fun initEvents() {
        // Only this row gets the fragment as click listener, so onClickEvent sees no other view.
        requireView().findViewById<LinearLayout>(R.id.ll_stranger).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        // The row is looked up again and compared by identity with the clicked view.
        if (v == requireView().findViewById<LinearLayout>(R.id.ll_stranger)) {
            // Started from the activity, so ActMain gets request code 10076 back unchanged.
            requireActivity().startActivityForResult(Intent(mContext, ActConversationStranger::class.java), 10076)
        }
    }

    override fun initView(v: View?, savedInstanceState: Bundle?) {

        requireView().findViewById<MoreHeadLayout>(R.id.more_layout).disableGestureDetector(true)

        val llLayout = requireView().findViewById<LinearLayout>(R.id.head_layout)
        llLayout.let {
            val llp = llLayout.getLayoutParams();
            // The head area is the screen height less 150dp. On a 2000px-high screen at density 3
            // that is 2000 − 450 = 1550px.
            llp.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(150F);
        }
    }
    override fun initObject() {
        conversationLayoutInit()
        // The tip dialog is shown again whenever initObject runs while notifications are off.
        if (!LinNotify.isNotificationEnabled(mContext)) {
            val dialog = DialogNoticeTip()
            dialog.show(getChildFragmentManager(), "DialogNoticeTip")
        }
    }

    fun  conversationLayoutInit() {
        // The friend list's unread total is the conversation tab's badge.
        presenter = UIConversationPresenterFriend()
        presenter!!.onUnReadNumListener = object : UIConversationPresenterFriend.OnUnReadNumListener {
            override fun onUnReadNum(num: Int) {
                AppData.FRIEND_UNREADNUM.postValue(num)
            }
        }
        // Temporary messages are listed by ActConversationStranger; here only their unread total
        // is kept, for the 临时消息 row and the stranger badge. The presenter makes its own
        // adapter when handed none.
        presenterStranger = UIConversationPresenterStranger()
        presenterStranger!!.onUnReadNumListener = object : UIConversationPresenterStranger.OnUnReadNumListener {
            override fun onUnReadNum(num: Int) {
                AppData.STRANGER_UNREADNUM.postValue(num)
                // The view is read through ?., so a count that arrives after the fragment's view
                // is gone still reaches AppData but skips the row. Zero clears the row's text
                // instead of showing 0.
                view?.findViewById<TextView>(R.id.tv_stranger_num)?.text = if (num > 0) "$num" else ""
            }
        }
        presenterStranger!!.setAdapter(null)
        // Loads the stranger list once now. Later changes arrive through the IM listener that the
        // presenter registered when it was built.
        presenterStranger!!.getConversationList(null)

        // The layout is set up with its defaults before its listeners are set below.
        requireView().findViewById<UIConversationLayout>(R.id.conversation_layout)?.run {
            this.setPresenter(presenter)
            this.initDefault();
        }
        requireView().findViewById<UIConversationLayout>(R.id.conversation_layout)?.run {
                //会话列表item点击事件
                this.setOnItemClickListener(object : UIConversationAdapter.OnItemClickListener {
                    // Every conversation here opens as a one-to-one chat (C2C), keyed by the
                    // conversation id.
                    override fun onItemClick(position: Int, conversation: IMConversation) {
                        //打开聊天界面
                        startActivity(ActChat2::class.java, ActChat2.getBundle(conversation.id, IMConversationType.C2C));

                    }

                    //会话列表item长按事件
                    override fun onItemLongClick(position: Int, conversation: IMConversation) {

                        // The menu is told, by simple class name, that it was opened from this
                        // fragment.
                        val className = FragmentConversation2::class.java.simpleName

                        val dialog = DialogConversationMenu(
                            className,
                            conversation,
                            object : DialogConversationMenu.OnMenuClickListener {
                                // Marks the conversation read. The callback is null, so the result
                                // is not reported back.
                                override fun yd() {//标记已读
                                    presenter!!.reportRead(conversation.id, null)
                                }

                                override fun mute() {//切换免打扰
                                    // Toggles do-not-disturb: silence 0 becomes 1, and any other
                                    // value, such as 1, becomes 0.
                                    presenter!!.setSilence(conversation.id, if (conversation.silence == 0) 1 else 0, null)
                                }

                                override fun delete() {
                                    val dialog =
                                        requireView().findViewById<UIConversationLayout>(R.id.conversation_layout);
                                    // Deletion goes through the layout, which gets the row
                                    // position along with the conversation, not through the
                                    // presenter directly.
                                    dialog.deleteConversation(position, conversation, false)

                                }

                                override fun deleteMessage() {
                                    // Clearing asks for confirmation first, and the lambda runs
                                    // only when the tip dialog calls it.
                                    val dialog = DialogIMClearMessageTip(conversation.showName) {
                                        //清空聊天记录
                                        presenter!!.clearMessage(conversation.id, object : IMCallback<Boolean> {
                                            // Success shows a fixed toast, while onError shows the
                                            // message the callback received.
                                            override fun onSuccess(success: Boolean) {
                                                ToastUtils.showShort("聊天记录已清空");
                                            }

                                            override fun onError(errorCode: String, errorMessage: String) {
                                                ToastUtils.showShort(errorMessage);
                                            }

                                        })
                                    }
                                    dialog.show(getChildFragmentManager(), "DialogIMClearMessageTip")
                                }

                                override fun pb() {
                                }
                            }
                        );

                        // Shown in the child fragment manager, so the dialog belongs to this
                        // fragment.
                        dialog.show(getChildFragmentManager(),"DialogConversationMenu");

                    }
                })
        }

    }

    // The presenters listen to the IM kit from their construction on; a destroyed tab stops them.
    override fun onDestroy() {
        // The ?. skips a presenter that was never built, as when the fragment is destroyed before
        // conversationLayoutInit ran.
        presenter?.let { IMUIManager.getInstance().removeListener(it) }
        presenterStranger?.let { IMUIManager.getInstance().removeListener(it) }
        super.onDestroy()
    }
}
