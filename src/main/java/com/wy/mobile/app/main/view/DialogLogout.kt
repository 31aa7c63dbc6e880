/*
 * Asks the user to confirm a logout with cancel and ok buttons. Each button's click runs its
 * matching callback, and any click that reaches onClickEvent then closes the dialog. Back does not
 * cancel it.
 */
package com.wy.mobile.app.main.view

import android.view.View
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogLogoutBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

/**
 * Both callbacks are no-ops by default, so a caller that passes neither gets a dialog that only
 * closes.
 */
class DialogLogout(var cancel: () -> Unit = {}, var ok: () -> Unit = {}) : BaseDialogFragment<DialogLogoutBinding, NoViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_logout
    }

    override fun initObject() {

    }

    override fun initView() {

    }

    override fun initEvents() {

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)

    }

    override fun onClickEvent(v: View?) {

        when (v) {

            requireView().findViewById<TextView>(R.id.tv_cancel) -> {

                cancel()

            }

            requireView().findViewById<TextView>(R.id.tv_ok) -> {

                ok()

            }

        }

        // This sits outside the when, so the dialog closes after whichever callback ran has
        // returned.
        this.dismiss()
    }

    override fun enabledCanceledOnBackBottom(): Boolean {
        return false
    }

}
