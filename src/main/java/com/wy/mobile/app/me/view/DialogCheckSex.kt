/*
 * A two-choice dialog that runs one of two caller-supplied callbacks, depending on which of its
 * two buttons was tapped, and then closes itself.
 */
package com.wy.mobile.app.me.view

import android.view.View
import android.widget.TextView

import com.wy.mobile.R
import com.wy.mobile.databinding.DialogCheckSexBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

/**
 * Both callbacks are vars with empty-lambda defaults, so a caller may pass them here or assign
 * them before the dialog is shown.
 */
class DialogCheckSex(var mal: () -> Unit = {},
                     var femal: () -> Unit = {}) :
    BaseDialogFragment<DialogCheckSexBinding, NoViewModel>() {


    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.btn_mal).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_femal).setOnClickListener(this)
    }

    override fun initObject() {

    }

    override fun initView() {

    }

    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<TextView>(R.id.btn_mal)) {
            mal()
            dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.btn_femal)) {
            femal()
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_check_sex
    }
}
