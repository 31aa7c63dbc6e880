/*
 * A notice dialog with a single outcome: both the confirm button and the close icon run the ok
 * callback and then dismiss.
 */
package com.wy.mobile.app.me.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.wy.mobile.R
import com.wy.mobile.databinding.DialogEditPwdTipBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

class DialogEditPwdTip(var ok: () -> Unit = {}) :
    BaseDialogFragment<DialogEditPwdTipBinding, NoViewModel>() {
    override fun enabledCanceledOnBackBottom(): Boolean {
        return false
    }

    override fun initEvents() {
        // The close control is an ImageView, not a TextView, so it is looked up with that type
        // here and in onClickEvent.
        requireView().findViewById<TextView>(R.id.btn_ok).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    override fun initObject() {

    }

    override fun initView() {

    }

    // Because both views lead to the same branch, the close icon is no way to skip ok. Any other
    // view is ignored.
    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<TextView>(R.id.btn_ok)
            || v == requireView().findViewById<ImageView>(R.id.iv_close)) {
            ok()
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_pwd_tip
    }
}
