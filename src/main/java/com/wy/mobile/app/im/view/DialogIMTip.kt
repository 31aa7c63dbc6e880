/*
 * Shows a tip dialog with a title, a message and confirm and cancel buttons; confirm runs the ok
 * callback and then dismisses, while cancel only dismisses.
 */
package com.wy.mobile.app.im.view

import android.view.View
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogImTipBinding
import com.wy.mobile.widget.AlignTextView
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

/**
 * 提示对话框
 */
class DialogIMTip(
    var title: String = "",
    var msg: String = "",
    var btnText: String = "",
    var ok: (() -> Unit) = {}
) : BaseDialogFragment<DialogImTipBinding, NoViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_im_tip
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<AlignTextView>(R.id.tv_msg).text = msg
        // An empty btnText keeps the label that the layout gives the confirm button.
        if (btnText.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_ok).text = btnText
        }
    }

    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun initObject() {
    }

    // The clicked view is matched by looking up each button again; ok is invoked before dismiss,
    // so it runs while the dialog is still shown.
    override fun onClickEvent(v: View) {
        when (v) {
            requireView().findViewById<TextView>(R.id.tv_ok) -> {
                ok.invoke()
                dismiss()
            }

            requireView().findViewById<TextView>(R.id.tv_cancel) -> {
                dismiss()
            }
        }
    }
}
