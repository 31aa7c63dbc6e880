/*
 * Lets the user edit their profile signature: the current value arrives in the launch bundle, and
 * a text watcher keeps a weighted character counter and a line limit on the input. The confirm
 * button sends the text through the view model. Unchanged text only shows a toast, while empty
 * text first needs confirmation in a dialog and a permit(false) call before saving. Each
 * successful save shows a toast and closes the screen.
 */
package com.wy.mobile.app.me.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.me.mvvm.VMMe
import com.wy.mobile.app.me.view.DialogCloseQunXiangTip
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActMeEditSignatureBinding
import com.wy.mobile.zbase.BaseActivity
import kotlinx.android.synthetic.main.act_me_edit_signature.*

class ActEditSignature : BaseActivity<ActMeEditSignatureBinding, VMMe>() {
    // Original signature from the bundle, compared with the input on confirm to detect that
    // nothing changed.
    var signature: String = ""

    companion object {

        /**
         * Null becomes an empty string, so initView and initObject always find a String under this
         * key.
         */
        fun getBundle(signature: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("signature", signature ?: "")
            return bundle
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.act_me_edit_signature
    }

    override fun initView(savedInstanceState: Bundle?) {
        signature = mBundle["signature"] as? String ?: ""
        et_desc.filters = arrayOf<InputFilter>(AppData.getEditSignatureLengthFilter(180))
    }

    override fun initEvents() {

        et_desc.addTextChangedListener(object : TextWatcher {
            // Last text that fit within maxLines, restored by the rollback in afterTextChanged.
            private var currentText = ""

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Non-ASCII characters count as one, every two ASCII characters count as one
                var cn = 0
                var en = 0
                // For example, "ab中" counts a and b together as one unit and 中 as another, showing
                // 2/90; a lone trailing ASCII character stays in en and is not counted.
                for (j in 0 until charSequence.length) {
                    if (charSequence[j].toInt() > 128) {
                        cn++
                    } else {
                        en += 1
                        if (en == 2) {
                            cn += 1
                            en = 0
                        }
                    }
                }
                tv_num.text = "$cn/90 (最多12行)"
            }

            override fun afterTextChanged(editable: Editable?) {
                // Roll back to the last accepted text when the line limit is exceeded
                val lineCount = et_desc.lineCount
                if (lineCount > et_desc.maxLines) {
                    et_desc.setText(currentText)
                    et_desc.setSelection(currentText.length)
                } else if (lineCount <= et_desc.maxLines) {
                    currentText = editable?.toString() ?: ""
                }
            }
        })

        tv_ok.setOnClickListener(this)

    }

    override fun onClickEvent(v: View?) {
        if (v == tv_ok) {
            // An empty original never counts as unchanged, so clearing an already empty signature
            // goes on to the dialog below.
            if (signature.isNotEmpty() && et_desc.text.toString() == signature) {
                ToastUtils.showShort("没有任何修改")
                return
            }

            if (et_desc.text.toString().isEmpty()) {
                // Clearing the signature needs the dialog's confirmation, and the save only runs
                // inside its callback after permit(false) completes.
                DialogCloseQunXiangTip {
                    mViewModel.permit(false) {
                        mViewModel.updateSignature(et_desc.text.toString()) {
                            ToastUtils.showShort("签名设置成功")
                            finish()
                        }
                    }
                }.show(supportFragmentManager, "DialogCloseQunXiangTip")
                return
            }

            mViewModel.updateSignature(et_desc.text.toString()) {
                ToastUtils.showShort("签名设置成功")
                finish()
            }

        }
    }

    override fun initObject() {
        // Setting the text runs the watcher when initEvents has already added it, so the counter
        // and currentText start from the existing signature.
        et_desc.setText(mBundle["signature"] as? String ?: "")
    }


}
