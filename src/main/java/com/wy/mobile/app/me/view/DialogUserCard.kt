/*
 * Shows a user profile card as a dialog fragment, binding the IMUserProfile held in mBean into the
 * layout. Tapping the signature text opens the signature editor with the current signature and
 * then closes the dialog. The click handler reads the signature from the binding's item, which
 * initView assigns, rather than from mBean directly.
 */
package com.wy.mobile.app.me.view

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.app.me.activity.ActEditSignature
import com.wy.mobile.databinding.DialogUserCardBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.bean.IMUserProfile

/**
 * ================================================
 * 个人名片
 *
 */
class DialogUserCard(
    var mBean: IMUserProfile = IMUserProfile()
) : BaseDialogFragment<DialogUserCardBinding, NoViewModel>() {


    override fun initView() {
        mBinding?.let {
            it.item = mBean
        }
    }

    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.tv_signature).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        // The tapped view is matched by identity against a fresh lookup of tv_signature in the
        // dialog's root view.
        if (v == requireView().findViewById<TextView>(R.id.tv_signature)) {
            mBinding?.item?.signature?.let {
                // A null or empty signature makes the tap do nothing, and the dialog stays open.
                if (it.isNotEmpty()) {
                    startActivity(ActEditSignature::class.java, ActEditSignature.getBundle(it))
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun getLayoutId() = R.layout.dialog_user_card

    override fun initObject() {}
}
