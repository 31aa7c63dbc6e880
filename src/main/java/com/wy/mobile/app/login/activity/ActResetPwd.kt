/*
 * Sets a new password after a forgotten-password or change-password flow. getBundle builds the
 * launch bundle, which holds the caller's name under AppCommon.FROM and the userid. The confirm
 * button is enabled only while the field is non-empty. It submits through VMLogin.reSetPassword
 * once ToolsCom.checkPwd passes. When the caller was ActMePwd, success logs out on the server,
 * clears AppData and logs out of IMManager before opening ActLoginPwd. Any other caller goes
 * straight to ActLoginPwd.
 */
package com.wy.mobile.app.login.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.WyApp
import com.wy.mobile.app.login.mvvm.VMLogin
import com.wy.mobile.app.me.activity.ActMePwd
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActResetPwdBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.ztools.ToolsCom
import com.wy.sdk.IMManager
import com.wy.sdk.callback.IMCallback
import kotlinx.android.synthetic.main.act_reset_pwd.*

/**
 * @Description: 忘记密码 设置密码
 */

class ActResetPwd : BaseActivity<ActResetPwdBinding, VMLogin>() {
    // Holds the caller's simple class name, which is compared with ActMePwd::class.simpleName to
    // pick the logout path.
    var from: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        // The cast to String throws if the bundle has no FROM entry.
        from = mBundle.get(AppCommon.FROM) as String
    }

    override fun initEvents() {
        iv_show.setOnClickListener(this)
        tv_ok.setOnClickListener(this)
        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Tracks emptiness only: null or zero length disables the button, and a single
                // character enables it. Password rules are checked later, on click.
                tv_ok.isEnabled = !(s == null || s.isEmpty())
            }
        })
    }


    override fun onClickEvent(v: View?) {
        if (v == iv_show) {
            // Same visibility toggle as the registration screen: selected means plain text.
            iv_show.setSelected(!iv_show.isSelected)
            if (iv_show.isSelected) {
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        } else if (v == tv_ok) {
            // A rejected password shows a toast and returns without any request.
            if(!ToolsCom.checkPwd(et_pwd.text.toString())){
                ToastUtils.showShort("密码必须8位以上，请尽可能使用字母、符号、和数字进行组合。")
                return
            }
            //修改密码
            mViewModel.reSetPassword(mBundle.get("userid") as String, et_pwd.getText().toString()) {
                ToastUtils.showShort("密码已修改，需要重新登录")
                if (from == ActMePwd::class.simpleName) {
                    // The order is server logout, then local AppData.logout, then IM logout. The
                    // login screen opens only after the IM logout succeeds.
                    mViewModel.logout {
                        
                        AppData.logout()
                        IMManager.getInstance().logout(object : IMCallback<Boolean> {
                            override fun onSuccess(it: Boolean) {
                                // Passes "ActMePwd" as the source so ActLoginPwd knows it was
                                // reached from the change-password flow.
                                startActivity(ActLoginPwd::class.java, ActLoginPwd.getBundle("ActMePwd"))
                                finish()
                            }

                            override fun onError(code: String, message: String) {
                                // On IM failure this shows a toast and calls the application's
                                // onTerminate, with no navigation to the login screen.
                                ToastUtils.showShort("IM 退出登录失败")
                                (application as WyApp).onTerminate()
                            }
                        })
                        
                    }
                } else {
                    // Callers other than ActMePwd open ActLoginPwd without a bundle.
                    startActivity(ActLoginPwd::class.java)
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Pass the caller's simple class name as from; only ActMePwd's name triggers the full
         * logout path.
         */
        fun getBundle(from: String, userid: String): Bundle {
            return Bundle().apply {
                putString(AppCommon.FROM, from)
                putString("userid", userid)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_reset_pwd
    }

    override fun initObject() {

    }
}
