/*
 * Starts a password change by sending an SMS code to the signed-in user's number. initObject fills
 * the phone field from AppData.mobile and locks it, a text watcher keeps the send button enabled
 * only while the field has text, and a click with an 11-digit number calls sendMsg. On success it
 * opens ActMsgCode with the number and the from tag, then closes itself.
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
import com.wy.mobile.app.login.activity.ActMsgCode
import com.wy.mobile.app.login.mvvm.VMLogin
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActForgetPwdBinding
import com.wy.mobile.zbase.BaseActivity

class ActMePwd : BaseActivity<ActForgetPwdBinding, VMLogin>() {
    /**
     * Origin tag forwarded to ActMsgCode; defaults to "ActMePwd" when the bundle has no String
     * under AppCommon.FROM.
     */
    var from = "ActMePwd"

    override fun initView(savedInstanceState: Bundle?) {
        setEnableGesture(false)
        from = mBundle.get(AppCommon.FROM) as? String ?: "ActMePwd"
    }

    override fun initEvents() {

        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
        findViewById<EditText>(R.id.et_mobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enables the send button only when the field is non-empty; setText in initObject
                // triggers this too, so the button starts enabled when a stored number exists.
                findViewById<TextView>(R.id.tv_send_code).isEnabled = !(s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun onClickEvent(v: View) {
        if (v == findViewById<TextView>(R.id.tv_send_code)) {
            // Only checks that the number has exactly 11 characters; any other length shows a
            // toast and sends nothing.
            if (findViewById<EditText>(R.id.et_mobile).text.toString().length == 11) {
                mViewModel.sendMsg(findViewById<EditText>(R.id.et_mobile).text.toString()) {
                    // Runs in sendMsg's callback, so ActMsgCode opens and this screen finishes
                    // only after the send succeeds.
                    startActivity(ActMsgCode::class.java, ActMsgCode.getBundle(findViewById<EditText>(R.id.et_mobile).text.toString(), from))
                    finish()
                }
            } else {
                ToastUtils.showShort("请输入正确的手机号")
            }
        }
    }

    override fun initObject() {
        findViewById<EditText>(R.id.et_mobile).setText(AppData.mobile)
        // The user cannot edit the number, so the code always goes to the stored one.
        findViewById<EditText>(R.id.et_mobile).isEnabled = false
    }

    override fun getLayoutId(): Int {
        return R.layout.act_forget_pwd
    }

    companion object {
        fun getBundle(from: String): Bundle {
            val bundle = Bundle()
            bundle.putString(AppCommon.FROM, from)
            return bundle
        }
    }

}
