/*
 * Shows a dialog with a confirm button and a close button. It slides in with
 * DialogBottomToTopAnim, and enabledCanceledOnBackBottom returns false so back does not cancel it.
 * initEvents sends both buttons' clicks to onClickEvent, which tells them apart by comparing the
 * clicked view with the views looked up again by id. Both buttons dismiss the dialog; confirm
 * first opens ActMeSetting through the host BaseActivity when from is "FragSearch".
 */
package com.wy.mobile.app.main.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.app.me.activity.ActMeSetting
import com.wy.mobile.databinding.DialogEditUserInfoBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

/**
 * from is compared with "FragSearch" when confirm is pressed; with any other value, confirm only
 * closes the dialog.
 */
class DialogEditUserInfo(
    var from: String = ""
) :
    BaseDialogFragment<DialogEditUserInfoBinding, NoViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_user_info
    }

    override fun initView() {

    }

    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.btn_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.iv_close).setOnClickListener(this)
    }


    override fun onClickEvent(v: View?) {
        when (v) {
            requireView().findViewById<TextView>(R.id.btn_ok) -> {

                if (this.from.equals("FragSearch")) {
                    val context: Context? = mContext
                    // The settings screen is opened through the host activity's startActivity, so
                    // it appears above the screen that showed this dialog.
                    val activity = context as BaseActivity<*, *>
                    activity.startActivity(ActMeSetting::class.java)
                }

                this.dismiss()
            }
            requireView().findViewById<TextView>(R.id.iv_close) -> {
                this.dismiss()
            }
        }
    }

    override fun enabledCanceledOnBackBottom(): Boolean {
        return false
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogBottomToTopAnim
    }

    override fun initObject() {

    }
}
