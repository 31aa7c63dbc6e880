/*
 * Shows an action menu for one conversation, titled with that conversation's title. Each text item
 * forwards its tap to the supplied OnConverstaionListener and then closes the dialog, and tapping
 * the outer box only closes it. Every setup method looks views up with requireView(), so it must
 * run after the dialog's view exists or it throws IllegalStateException.
 */
package com.wy.mobile.app.conversation.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.mobile.R
import com.wy.mobile.app.conversation.activity.ActNotFriendConverstaion
import com.wy.mobile.databinding.DialogConverstaionMenuBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

class DialogConverstaionMenu(
    var from: String,
    var conversationInfo: ConversationInfo,
    var listener: OnConverstaionListener
) : BaseDialogFragment<DialogConverstaionMenuBinding, NoViewModel>() {


    override fun initView() {
        // When the caller passes the not-friend screen's simple class name, the mute item is
        // hidden, though its text is still set below.
        if (from == ActNotFriendConverstaion::class.java.simpleName) {
            requireView().findViewById<TextView>(R.id.tv_jy).visibility = View.GONE
        }

        // The label follows the current mute state, but either label triggers the same
        // listener.mute() call.
        if (conversationInfo.isMute) {
            requireView().findViewById<TextView>(R.id.tv_jy).text = "关闭消息静音"
        } else {
            requireView().findViewById<TextView>(R.id.tv_jy).text = "消息静音"
        }
    }



    override fun initEvents() {
        requireView().findViewById<LinearLayout>(R.id.ll_dialog_box).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_yd).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_jy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_del).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_pb).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_del_record).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {

        // Each branch looks the view up again and compares it with the tapped view. A view
        // matching no id does nothing, and every action calls the listener before dismiss().
        if (v == requireView().findViewById<LinearLayout>(R.id.ll_dialog_box)) {
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_yd)) {
            listener.yd()
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_jy)) {
            listener.mute()
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_del)) {
            listener.del()
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_del_record)) {
            listener.delrecord()
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_pb)) {
            listener.pb()
            dismiss()
        }

    }


    override fun initObject() {
        // The title is read once, from the conversationInfo given at construction.
        requireView().findViewById<TextView>(R.id.tv_name).text = conversationInfo.title
    }

    override fun onStart() {
        super.onStart()
    }


    override fun enabledCanceledOnBackBottom(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_converstaion_menu
    }

    // 定义一个回调接口
    interface OnConverstaionListener {
        //标记已读
        fun yd()

        //消息静音
        fun mute()

        //删除会话
        fun del()

        //删除信息
        fun delrecord()

        //屏蔽
        fun pb()
    }


}
