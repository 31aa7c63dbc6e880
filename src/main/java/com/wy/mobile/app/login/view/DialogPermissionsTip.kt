/*
 * Dialog fragment that shows the permission explanation layout, and whose only handled interaction
 * is tapping tv_ok, which runs the ok callback given at construction and then dismisses the
 * dialog.
 */
package com.wy.mobile.app.login.view

import android.view.View
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogPermissionsTipBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

/**
 * 权限说明
 */
class DialogPermissionsTip(var ok: () -> Unit = {}) : BaseDialogFragment<DialogPermissionsTipBinding, NoViewModel>() {


    override fun initObject() {

    }

    override fun initView() {

    }

    override fun initEvents() {
        // Registers the fragment itself as the click listener, so taps arrive in onClickEvent;
        // requireView throws if this runs before the view exists.
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        when (v) {
            // The view is looked up again and compared by reference, so only the tv_ok instance
            // matches.
            requireView().findViewById<TextView>(R.id.tv_ok) -> {
                ok()
                dismiss()
            }
        }
    }


    override fun enabledCanceledOnBackBottom() = false

    override fun getLayoutId() = R.layout.dialog_permissions_tip
}
