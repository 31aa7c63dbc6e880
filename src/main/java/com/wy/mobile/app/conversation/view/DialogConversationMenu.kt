package com.wy.mobile.app.conversation.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogConversationMenuBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.bean.IMConversation

class DialogConversationMenu(
    var from: String = "",
    var conversation: IMConversation = IMConversation(),
    var listener: OnMenuClickListener? = null
) :
    BaseDialogFragment<DialogConversationMenuBinding, NoViewModel>() {
    override fun initView() {
        // The stranger list has no mute option
        if (from == "ActConversationStranger") {
            view!!.findViewById<TextView>(R.id.tv_jy).visibility = View.GONE
        }
        if (conversation.silence == 1) {
            view!!.findViewById<TextView>(R.id.tv_jy).text = "关闭消息静音"
        } else {
            view!!.findViewById<TextView>(R.id.tv_jy).text = "消息静音"
        }
    }

    override fun initEvents() {
        view!!.findViewById<LinearLayout>(R.id.ll_dialog_box).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_yd).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_jy).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_del).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_pb).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_delete_message).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        if (v == view!!.findViewById<LinearLayout>(R.id.ll_dialog_box)) {
            dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.tv_yd)) {
            listener?.yd()
            dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.tv_jy)) {
            listener?.mute()
            dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.tv_del)) {
            listener?.delete()
            dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.tv_delete_message)) {
            listener?.deleteMessage()
            dismiss()
        }else if (v == view!!.findViewById<TextView>(R.id.tv_pb)) {
            listener?.pb()
            dismiss()
        }
    }

    override fun initObject() {
        view!!.findViewById<TextView>(R.id.tv_name).text = conversation.showName
    }

    override fun onStart() {
        super.onStart()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_conversation_menu
    }

    override fun enabledCanceledOnBackBottom(): Boolean {
        return true
    }

    interface OnMenuClickListener {
        fun yd()
        fun mute()
        fun delete()
        fun pb()
        fun deleteMessage()
    }
}
