/*
 * A confirmation dialog in which confirm runs the caller's ok callback and then dismisses, while
 * cancel only dismisses.
 */
package com.wy.mobile.app.me.view

import android.view.View
import android.widget.TextView

import com.wy.mobile.R
import com.wy.mobile.databinding.DialogUserCancellationTipBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

class DialogUserCancellationTip(var ok: () -> Unit = {}) :
    BaseDialogFragment<DialogUserCancellationTipBinding, NoViewModel>() {
    // Returns false, the same value the password and restart dialogs return for this base hook.
    override fun enabledCanceledOnBackBottom(): Boolean {
        return false
    }
    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun initObject() {

    }

    override fun initView() {

    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_user_cancellation_tip
    }

    // Views are matched by identity against fresh findViewById lookups. requireView throws if it
    // is called while the fragment has no view.
    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<TextView>(R.id.tv_ok)) {
            ok()
            dismiss()
        }else if (v == requireView().findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
    }
}
