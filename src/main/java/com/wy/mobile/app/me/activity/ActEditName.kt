/*
 * Lets the user change their user name. The field is prefilled from the launch bundle's "username"
 * key and limited by the app's name filter and a 32-character length filter. OK is enabled only
 * while the field is non-empty. On OK the text is checked in order for blank, all-number and
 * unchanged input, each with its own toast. Otherwise it goes to VMMe.userNameUnique, whose
 * callback stores the name in AppData, shows a toast and finishes.
 */
package com.wy.mobile.app.me.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.me.mvvm.VMMe
import com.wy.mobile.common.AppData
import com.wy.mobile.common.isNumber
import com.wy.mobile.databinding.ActMeEditnAmeBinding
import com.wy.mobile.zbase.BaseActivity

/**
 * 修改用户名
 */
class ActEditName : BaseActivity<ActMeEditnAmeBinding, VMMe>() {
    override fun initView(savedInstanceState: Bundle?) {
        this.findViewById<EditText>(R.id.et_name).setFilters(arrayOf(AppData.userNameFilter, AppData.getEditLengthFilter(32)))
    }

    override fun initEvents() {
        this.findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        this.findViewById<EditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Only a truly empty field disables OK; whitespace keeps it enabled and is
                // rejected on click instead.
                findViewById<TextView>(R.id.tv_ok).setEnabled(!(s == null || s.isEmpty()))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun onClickEvent(v: View?) {
        when (v) {
            this.findViewById<TextView>(R.id.tv_ok) -> {
                // Checks run in order: "  " gets the blank toast, and text for which isNumber is
                // true gets the pure-number toast.
                if (this.findViewById<EditText>(R.id.et_name).text.toString().isBlank())
                    ToastUtils.showShort("请输入用户名")
                else if (this.findViewById<EditText>(R.id.et_name).text.toString().isNumber())
                    ToastUtils.showShort("不能输入纯数字")
                else if (this.findViewById<EditText>(R.id.et_name).text.toString() == mBundle["username"] as? String ?: "")
                    ToastUtils.showShort("没有任何修改")
                else
                    mViewModel.userNameUnique(this.findViewById<EditText>(R.id.et_name).text.toString()){
                        // The field is read again when the callback runs, so the text stored is
                        // whatever the field holds at that moment.
                        AppData.userName = this.findViewById<EditText>(R.id.et_name).text.toString()
                        ToastUtils.showShort("用户名已修改")
                        finish()
                    }
            }
        }
    }

    override fun initObject() {
        // Uses a hard cast, so the launch bundle is expected to carry a String under "username".
        this.findViewById<EditText>(R.id.et_name).setText(mBundle["username"] as String)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_me_editn_ame
    }

    companion object {
        /**
         * The key must match the "username" lookups in initObject and onClickEvent.
         */
        fun getBundle(username: String): Bundle {
            val bundle = Bundle()
            bundle.putString("username", username)
            return bundle
        }
    }
}
