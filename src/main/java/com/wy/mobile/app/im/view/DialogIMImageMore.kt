/*
 * Shows a bottom sheet that forwards one chat message, msg, to other conversations. When the
 * dialog starts, initObject asks the view model for a conversation list, filtered by
 * filterIdentifier, and loads it into the adapter. Tapping a row forwards the message to that one
 * conversation. Tapping the friend entry opens DialogIMImageFriend, which passes the chosen ids
 * back into the same send path. send rebuilds a fresh message from msg's type and data for each
 * id, sends it, shows a toast and closes the dialog.
 */
package com.wy.mobile.app.im.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wy.imui.modules.chat.IUIChatC2CManagerKit
import com.wy.imui.modules.chat.base.MessageInfo
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.imui.modules.message.MessageInfoUtil
import com.wy.imui.utils.ToastUtil
import com.wy.mobile.R
import com.wy.mobile.app.im.mvvm.MVIMImage
import com.wy.mobile.databinding.DialogImImageMoreBinding
import com.wy.mobile.zbase.BaseDialogFragmentBottomSheet
import com.wy.mobile.zbase.recyclerview.adapter.BaseViewAdapter
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.sdk.message.IIMElemCustom

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * filterIdentifier is passed unchanged both to the conversation query and to the friend picker.
 */
class DialogIMImageMore(
    var filterIdentifier: MutableList<String>?,
    var msg: MessageInfo,
    var ok: () -> Unit
) : BaseDialogFragmentBottomSheet<DialogImImageMoreBinding, MVIMImage>(),
    BaseViewAdapter.Presenter<ConversationInfo> {
    /**
     * 设置布局内容
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_im_image_more
    }


    /**
     * 弹窗动画
     */
    override fun getWindowAnimations(): Int {
        return R.style.DialogBottomToTopAnim
    }

    override fun initView() {
        // 文本和自定义消息不提供保存
        if (msg.msgType == 0 || msg.msgType == 128)
            view!!.findViewById<LinearLayout>(R.id.ll_save).visibility = View.GONE

        view!!.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }

        view!!.findViewById<TextView>(R.id.tv_friends).paint.isFakeBoldText = true
    }

    override fun initEvents() {
        view!!.findViewById<LinearLayout>(R.id.ll_save).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_friend).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        // The save entry only closes the dialog here. This comparison works because findViewById
        // returns the same view instance that got the listener in initEvents.
        if (v == view!!.findViewById<LinearLayout>(R.id.ll_save)) {
            dismiss()
        } else if (v == view!!.findViewById<LinearLayout>(R.id.ll_friend)) {
            // The picker's callback hands the selected ids straight to send, so forwarding from
            // the friend list and from a conversation row share one path.
            DialogIMImageFriend(filterIdentifier, {
                send(it)
            }).show(childFragmentManager, "DialogIMFriend")
        }
    }

    override fun initObject() {
        // The callback runs on the main dispatcher, so the adapter is updated on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            mViewModel.getConversationList(filterIdentifier, {
                mAdapter.set(it)
            })
        }
    }

    /**
     * The adapter is built lazily on first use in initView. Setting this as its presenter routes
     * row taps to onItemClick.
     */
    val mAdapter by lazy {
        val item = SingleTypeAdapter<ConversationInfo>(mContext, R.layout.item_shar_dialog_conversation, ArrayList())
        item.presenter = this
        item.setOnBindViewHolder { holder, position ->
            holder.itemView.findViewById<TextView>(R.id.tv_name).paint.isFakeBoldText =
                true
        }
        item
    }

    override fun onItemClick(
        position: Int,
        v: View,
        t: ConversationInfo,
        mData: MutableList<ConversationInfo>
    ) {
        // A single tapped conversation is wrapped in a one-item list so it can reuse send.
        send(mutableListOf(t.conversationId))
    }

    fun send(ids: List<String>) {
        ids.forEach {
            // A new message is built from the original's type: 0 text, 32 image, 64 video, 128
            // custom. Any other type gives null.
            val message = when (msg.msgType) {
                0 -> MessageInfoUtil.buildTextMessage(msg.extra.toString())
                32 -> MessageInfoUtil.buildImageMessage(
                    msg.dataPath,
                    msg.element.width, msg.element.height
                )
                64 -> MessageInfoUtil.buildVideoMessage(
                    msg.dataPath,
                    msg.element.width, msg.element.height,
                    msg.element.duration
                )
                128 -> MessageInfoUtil.buildCustomMessage((msg.element as IIMElemCustom).text)
                else -> null
            }
            //这里发送到服务器
            IUIChatC2CManagerKit.instance.sendMessage(it, message!!, false, null)
        }
        // The toast and dismiss run once, after every id has been sent.
        ToastUtil.toastShortMessage("已转发")
        dismiss()
    }

    override fun onItemLongClick(
        position: Int,
        v: View,
        t: ConversationInfo,
        mData: MutableList<ConversationInfo>
    ) {
    }
}
