/*
 * A confirmation dialog where confirm runs the ok callback and then dismisses, and cancel
 * dismisses without calling it.
 */
package com.wy.mobile.app.me.view

import android.view.View
import android.widget.TextView

import com.wy.mobile.R
import com.wy.mobile.databinding.DialogLogoutTipBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

/**
 * ok defaults to a no-op lambda.
 */
class DialogLogoutTip(var ok: () -> Unit = {}) :
    BaseDialogFragment<DialogLogoutTipBinding, NoViewModel>() {


    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun initObject() {

    }

    override fun initView() {

    }

    // Cancel is tested first, unlike in the other tip dialogs, but the two ids differ, so the
    // order does not change the result.
    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_ok)) {
            ok()
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_logout_tip
    }
}
