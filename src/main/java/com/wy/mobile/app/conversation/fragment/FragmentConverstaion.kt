package com.wy.mobile.app.conversation.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.wy.imui.modules.conversations.IUIConversationManager
import com.wy.imui.modules.conversations.IUIConversationRecyclerView
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.imui.utils.ScreenUtil
import com.wy.imui.utils.ToastUtil
import com.wy.mobile.R
import com.wy.mobile.app.conversation.view.ConverstaionFriendLayout
import com.wy.mobile.app.conversation.view.DialogConverstaionMenu
import com.wy.mobile.app.im.activity.ActChat
import com.wy.mobile.app.im.view.DialogIMClearMessageTip
import com.wy.mobile.app.main.view.DialogNoticeTip
import com.wy.mobile.common.ChatLayoutHelper
import com.wy.mobile.common.LinNotify
import com.wy.mobile.databinding.FragmentConverstaionBinding
import com.wy.mobile.widget.MoreHeadLayout
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationType

class FragmentConverstaion :BaseFragment<FragmentConverstaionBinding,NoViewModel>(){
    override fun getLayoutId(): Int {
        return R.layout.fragment_converstaion
    }

    override fun initEvents() {
    }

    override fun onClickEvent(v: View?) {

    }

    override fun initView(v: View, savedInstanceState: Bundle?) {

        requireView().findViewById<MoreHeadLayout>(R.id.more_layout).disableGestureDetector(true)

        val llLayout = requireView().findViewById<LinearLayout>(R.id.head_layout)
        llLayout.let {
            val llp = llLayout.getLayoutParams();
            // Head area fills the screen minus 150 dp. For example, a 2000 px screen at density 3
            // gives 2000 - 450 = 1550 px.
            llp.height = ScreenUtil.getScreenHeight(getMContext()) - ScreenUtil.dp2px(150F);
        }
    }
    override fun initObject() {
        conversationLayoutInit()
        // Checked on every initObject, so the tip shows each time the fragment starts while
        // notifications stay disabled.
        if (!LinNotify.isNotificationEnabled(getMContext())) {
            val dialog = DialogNoticeTip()
            dialog.show(getChildFragmentManager(), "DialogNoticeTip")
        }
    }

    fun  conversationLayoutInit() {
        // The layout is set up with its defaults before its recycler view is fetched and given
        // listeners below.
        requireView().findViewById<ConverstaionFriendLayout>(R.id.conversation_layout)?.run {
            this.initDefault();
        }
        requireView().findViewById<ConverstaionFriendLayout>(R.id.conversation_layout)?.run {
            val  mConverstaionsList = this.getRecyclerView();
            mConverstaionsList?.run {
                this.setOnCustomMessageDrawListener(ChatLayoutHelper.MessageCustomDraw());
                //会话列表item点击事件
                this.setOnItemClickListener(object : IUIConversationRecyclerView.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int, conversationInfo: ConversationInfo) {
                        //打开聊天界面
                        val type: IIMConversationType
                        // Only group conversations open as group chats. Every other conversation
                        // opens as c2c.
                        if(conversationInfo.isGroup()){
                            type=IIMConversationType.group
                        }else {
                            type=IIMConversationType.c2c
                        }
                        startActivity(ActChat::class.java,ActChat.getBundle(type.getType(),conversationInfo.getConversationId()));

                    }

                })

                //会话列表item长按事件
                this.setOnItemLongClickListener(object :
                    IUIConversationRecyclerView.OnItemLongClickListener {
                    override fun OnItemLongClick(view: View, position: Int, conversationInfo: ConversationInfo) {

                        // The simple class name tells the menu dialog which screen opened it.
                        val className = FragmentConverstaion::class.java.simpleName

                        val dialog = DialogConverstaionMenu(
                            className,
                            conversationInfo,
                            object : DialogConverstaionMenu.OnConverstaionListener {
                                override fun yd() {//标记已读
                                    IUIConversationManager.getInstance().reportReaded(conversationInfo.getConversationId())
                                }

                                override fun mute() {//切换免打扰
                                    conversationInfo.setMute(!conversationInfo.isMute())
                                }

                                override fun del() {
                                    val dialog =
                                        requireView().findViewById<ConverstaionFriendLayout>(R.id.conversation_layout);
                                    // Uses the position captured when the long press happened, not
                                    // the position at the moment of deletion.
                                    dialog.deleteConversation(position, conversationInfo, false)

                                }

                                override fun delrecord() {
                                    // The lambda runs only when the user confirms in the tip
                                    // dialog. Only then are this conversation's messages cleared.
                                    val dialog = DialogIMClearMessageTip(true, conversationInfo.getConversationId()
                                    ){
                                        //清空聊天记录
                                        IUIConversationManager.getInstance().deleteConversationMessage(conversationInfo.getConversationId(), object : IIMValueCallBack<Boolean> {
                                            override fun onSuccess(success: Boolean) {
                                                ToastUtil.toastShortMessage("聊天记录已清空");
                                            }

                                            override fun onError(errorCode: String, errorMessage: String) {
                                                // The error text from the callback is shown to the
                                                // user as it is.
                                                ToastUtil.toastShortMessage(errorMessage);
                                            }

                                        })
                                    }
                                    dialog.show(getChildFragmentManager(), "DialogIMClearMessageTip")
                                }

                                override fun pb() {
                                }
                            }
                        );

                        dialog.show(getChildFragmentManager(),"DialogConverstaionMenu");

                    }
                })
            }


        }

        requireView().findViewById<ConverstaionFriendLayout>(R.id.conversation_layout)?.run {
            // SendDefaultMessages is one shared Runnable, posted 1 s after setup. It exits early
            // once the defaults are stored, so recreating the fragment does not add them again.
            this.postDelayed(SendDefaultMessages, 1000);
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
