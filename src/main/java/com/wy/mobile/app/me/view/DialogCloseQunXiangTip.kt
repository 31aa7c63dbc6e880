/*
 * A confirmation dialog that runs the ok callback before closing when confirmed, and just closes
 * when cancelled.
 */
package com.wy.mobile.app.me.view

import android.view.View
import android.widget.TextView

import com.wy.mobile.R
import com.wy.mobile.databinding.DialogCloseQunxiangTipBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

/**
 * ok is a var with an empty default, so it can be assigned after construction.
 */
class DialogCloseQunXiangTip(var ok: () -> Unit = {}) :
    BaseDialogFragment<DialogCloseQunxiangTipBinding, NoViewModel>() {


    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun initObject() {

    }

    override fun initView() {

    }

    // Confirm calls ok first, so the callback runs while the dialog is still attached. A click on
    // any other view leaves it open.
    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<TextView>(R.id.tv_ok)) {
            ok()
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_close_qunxiang_tip
    }
}
