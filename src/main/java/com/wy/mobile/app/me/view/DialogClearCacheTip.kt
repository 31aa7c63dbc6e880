/*
 * A confirmation dialog in which the confirm button runs the caller's ok callback and then
 * dismisses, while cancel only dismisses.
 */
package com.wy.mobile.app.me.view

import android.view.View
import android.widget.TextView

import com.wy.mobile.R
import com.wy.mobile.databinding.DialogLogoutTipBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

/**
 * ok defaults to an empty lambda, so without one the confirm button just closes the dialog.
 */
class DialogClearCacheTip(var ok: () -> Unit = {}) :
    BaseDialogFragment<DialogLogoutTipBinding, NoViewModel>() {


    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun initObject() {

    }

    override fun initView() {

    }

    // The clicked view is compared with fresh lookups by id. A view matching neither id is ignored
    // and the dialog stays open.
    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<TextView>(R.id.tv_ok)) {
            ok()
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_clear_cache_tip
    }
}
