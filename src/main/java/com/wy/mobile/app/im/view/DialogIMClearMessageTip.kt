/*
 * A confirmation dialog shown before the chat history with name is cleared. initObject puts name
 * into the warning text in tv_msg. tv_ok runs the ok callback and then dismisses, while tv_cancel
 * only dismisses.
 */
package com.wy.mobile.app.im.view

import android.view.View
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogImTipBinding
import com.wy.mobile.widget.AlignTextView
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

class DialogIMClearMessageTip(var name:String = "",var ok:()->Unit = {}) :
    BaseDialogFragment<DialogImTipBinding, NoViewModel>() {

    override fun getLayoutId() = R.layout.dialog_im_clear_message_tip

    override fun initView() {

    }

    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        if (v==requireView().findViewById<TextView>(R.id.tv_ok)){
            // ok runs before dismiss, so the clearing starts while the dialog is still attached.
            ok()
            dismiss()
        }else
        if (v==requireView().findViewById<TextView>(R.id.tv_cancel)){
            dismiss()
        }
    }

    override fun initObject() {
        // The warning says the history with name is cleared for good and cannot be recovered, and
        // that the other side's history is not affected.
        requireView().findViewById<AlignTextView>(R.id.tv_msg).setText("与 $name 的聊天记录将被完全清空，无法恢复，对方的聊天记录不受影响。")
    }
}
