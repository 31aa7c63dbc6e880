/*
 * A context menu dialog for one chat message. initObject shows the text that
 * setting.getMessageText returns for message in tv_name. The copy, delete and transmit buttons
 * forward to the optional OnMenuClickListener and then close the dialog. Tapping ll_dialog_box
 * only closes it. With a null listener, every button just dismisses.
 */
package com.wy.mobile.app.im.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wy.imui.chat.UIChatSetting
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogChatMenuBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.bean.IMMessage

/**
 * The defaults let the fragment be built with no arguments. The setting, message and listener it
 * uses are kept in these fields.
 */
class DialogChatMenu(var setting: UIChatSetting = UIChatSetting(), var message: IMMessage = IMMessage(), var listener:OnMenuClickListener? = null) :
    BaseDialogFragment<DialogChatMenuBinding, NoViewModel>() {


    override fun getLayoutId() = R.layout.dialog_chat_menu

    override fun initView() {

    }

    override fun onStart() {
        super.onStart()
    }

    override fun initEvents() {

        requireView().findViewById<LinearLayout>(R.id.ll_dialog_box).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_copy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_transmit).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        // Each branch finds its view by id again and compares it with the clicked view. The first
        // match wins, so each click triggers at most one action.
        if (v==requireView().findViewById<LinearLayout>(R.id.ll_dialog_box)){
            dismiss()
        }
        else if (v==requireView().findViewById<TextView>(R.id.tv_copy)){
            listener?.copy()
            dismiss()
        }
        else if (v==requireView().findViewById<TextView>(R.id.tv_delete)){
            listener?.delete()
            dismiss()
        }
        else if (v==requireView().findViewById<TextView>(R.id.tv_transmit)){
            listener?.transmit()
            dismiss()
        }
    }

    override fun initObject() {
        requireView().findViewById<TextView>(R.id.tv_name).text = setting.getMessageText(message)
    }

    override fun enabledCanceledOnBackBottom(): Boolean {
        return true
    }

    /**
     * Each callback is called before dismiss, so it runs while the dialog is still showing.
     */
    interface OnMenuClickListener {
        fun copy()
        fun delete()
        fun transmit()
    }
}
