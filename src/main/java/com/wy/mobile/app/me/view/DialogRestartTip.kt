/*
 * A confirmation dialog whose ok callback runs only when the confirm button is tapped; cancel just
 * closes it.
 */
package com.wy.mobile.app.me.view

import android.view.View
import android.widget.TextView

import com.wy.mobile.R
import com.wy.mobile.databinding.DialogLogoutTipBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

class DialogRestartTip(var ok: () -> Unit = {}) :
    BaseDialogFragment<DialogLogoutTipBinding, NoViewModel>() {


    // Returns false, overriding the base value, as the edit-password and account-cancellation
    // dialogs also do.
    override fun enabledCanceledOnBackBottom(): Boolean {
        return false
    }

    // Both buttons share this fragment as listener, so onClickEvent tells them apart by looking
    // each id up again.
    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun initObject() {

    }

    override fun initView() {

    }

    override fun onClickEvent(v: View) {
        // ok runs before dismiss, so it executes while the prompt is still showing. Cancel only
        // closes the prompt.
        if (v == requireView().findViewById<TextView>(R.id.tv_ok)) {
            ok()
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_restart_tip
    }
}
