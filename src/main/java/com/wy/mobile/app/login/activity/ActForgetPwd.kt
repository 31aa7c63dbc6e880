/*
 * Collects a mobile number, asks VMLogin.sendMsg to send a message to it, and in that call's
 * callback opens ActMsgCode with the number and the tag "ActForgetPwd", then closes this screen.
 * initView reads the caller's tag from mBundle first, so the number field can be prefilled and
 * locked before the user types; initEvents then keeps the send button enabled only while the field
 * holds text.
 */
package com.wy.mobile.app.login.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.login.mvvm.VMLogin
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActForgetPwdBinding
import com.wy.mobile.zbase.BaseActivity

class ActForgetPwd : BaseActivity<ActForgetPwdBinding, VMLogin>() {

    /**
     * Stays empty when the bundle has no String under AppCommon.FROM, because the as? cast yields
     * null and the elvis falls back to "".
     */
    var from: String = ""

    companion object {
        /**
         * Callers pass their own screen name, for example ActLoginPwd passes "ActLoginPwd"; only
         * "ActMeSetting" changes behaviour in initView.
         */
        public fun getBundle(from: String): Bundle {
            val bundle: Bundle = Bundle()
            bundle.putString(AppCommon.FROM, from)
            return bundle
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_forget_pwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        //获取来源
        from = mBundle.get(AppCommon.FROM) as? String ?: ""

        // Exact string match: any other tag, including "", leaves the field editable and empty.
        if (from == "ActMeSetting") {
            findViewById<EditText>(R.id.et_mobile).setText(AppData.mobile)
            findViewById<EditText>(R.id.et_mobile).isEnabled = false
        }

    }

    override fun initEvents() {
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)

        findViewById<EditText>(R.id.et_mobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null s counts as empty here, so the button is disabled rather than crashing.
                findViewById<TextView>(R.id.tv_send_code).isEnabled = s?.isNotEmpty() == true
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onClickEvent(v: View) {
        if (v == findViewById<TextView>(R.id.tv_send_code)) {
            // Only the length is checked, so any 11 characters pass while "1380013800" (10
            // characters) shows the toast and stops.
            if (findViewById<EditText>(R.id.et_mobile).text.toString().length != 11) {
                ToastUtils.showShort("请输入正确的手机号")
                return
            }
            mViewModel.sendMsg(findViewById<EditText>(R.id.et_mobile).text.toString()) {
                startActivity(
                    ActMsgCode::class.java,
                    ActMsgCode.getBundle(
                        findViewById<EditText>(R.id.et_mobile).text.toString(),
                        "ActForgetPwd"
                    )
                )
                // Runs inside the callback after ActMsgCode is started, so going back from that
                // screen skips this one.
                finish()
            }
        }

    }

    override fun initObject() {

    }
}
