/*
 * Username or mobile plus password login. Two identical watchers keep the login button enabled
 * only while both fields have text. A click re-checks that neither is blank and that the agreement
 * box is ticked, then calls VMLogin.login, whose BeanUser result goes to loginMobileOk. That
 * method validates the account fields, stores them with AppData.login and opens ActMain through
 * goMainNewTask. The from tag read in initView decides what back does, and the toolbar's right
 * button opens ActForgetPwd tagged "ActLoginPwd".
 */
package com.wy.mobile.app.login.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.login.mvvm.VMLogin
import com.wy.mobile.app.main.activity.ActMain
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActLoginPwdBinding
import com.wy.mobile.widget.BaseToolBar
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbean.BeanUser

class ActLoginPwd : BaseActivity<ActLoginPwdBinding, VMLogin>() {

    override fun getLayoutId(): Int {
        return R.layout.act_login_pwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        setEnableGesture(false)

        // Replaces the "" set by the property initializer at construction; a missing or non-String
        // extra leaves it "".
        from = mBundle.get(AppCommon.FROM) as? String ?: ""

    }

    companion object {
        public fun getBundle(from: String): Bundle {
            val bundle: Bundle = Bundle()
            bundle.putString(AppCommon.FROM, from)
            return bundle
        }
    }

    override fun initEvents() {
        findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_phone).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_check).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_xy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ys).setOnClickListener(this)

        // Routed through the overridden onBackPressed so the toolbar's back arrow follows the same
        // from rule as the system back key.
        findViewById<BaseToolBar>(R.id.toolbar).setLeftButtonListener {
            onBackPressed()
        }
        findViewById<BaseToolBar>(R.id.toolbar).setRightButtonListener {
            startActivity(ActForgetPwd::class.java, ActForgetPwd.getBundle("ActLoginPwd"))
        }


        findViewById<EditText>(R.id.et_mobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads both fields instead of s, so whichever field changed, the result covers
                // both; e.g. mobile "abc" with an empty password keeps the button disabled.
                findViewById<TextView>(R.id.tv_login).isEnabled =
                    findViewById<EditText>(R.id.et_mobile).text.toString()?.isNotEmpty() == true &&
                            findViewById<EditText>(R.id.et_pwd).text.toString()?.isNotEmpty() == true
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Mirror of the mobile watcher so that editing the password also re-evaluates the button.
        findViewById<EditText>(R.id.et_pwd)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_login).isEnabled =
                    findViewById<EditText>(R.id.et_mobile).text.toString()?.isNotEmpty() == true &&
                            findViewById<EditText>(R.id.et_pwd).text.toString()?.isNotEmpty() == true
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }

    override fun onClickEvent(v: View) {
        if (v == findViewById<TextView>(R.id.tv_login)) {
            // isNullOrBlank is stricter than the watcher's isNotEmpty: a field holding only spaces
            // enables the button but is rejected here with a toast.
            if (findViewById<EditText>(R.id.et_mobile).text.toString().isNullOrBlank()) {
                ToastUtils.showShort("请输入用户名/手机号")
                return
            }
            if (findViewById<EditText>(R.id.et_pwd).text.toString().isNullOrBlank()) {
                ToastUtils.showShort("请输入密码")
                return
            }
            // Third check, reached only when both fields are filled; the login request is sent
            // only when all three pass.
            if (!isCheck) {
                ToastUtils.showShort("请先阅读并同意用户协议和隐私协议")
                return
            }
            mViewModel.login(
                findViewById<EditText>(R.id.et_mobile).text.toString(),
                findViewById<EditText>(R.id.et_pwd).text.toString()
            ) {
                loginMobileOk(it)
            }
        } else if (v == findViewById<TextView>(R.id.tv_phone)) {
            // Goes to ActLoginPhone through goMain with no bundle, unlike the ActPrivateTip links,
            // which use startActivity with a tag.
            goMain(ActLoginPhone::class.java, null)
        } else if (v == findViewById<ImageView>(R.id.iv_check)) {
            // Same toggle as in ActLoginPhone: the flag and the icon flip together, and the login
            // branch reads the flag.
            isCheck = !isCheck
            findViewById<ImageView>(R.id.iv_check).setImageResource(
                if (isCheck) {
                    R.drawable.ic_baseline_check_circle_24
                } else {
                    R.drawable.ic_baseline_check_circle_outline_24
                }
            )
        } else if (v == findViewById<TextView>(R.id.tv_xy)) {
            startActivity(ActPrivateTip::class.java, ActPrivateTip.getBundle("xy"))

        } else if (v == findViewById<TextView>(R.id.tv_ys)) {
            startActivity(ActPrivateTip::class.java, ActPrivateTip.getBundle("ys"))

        }
    }

    var isCheck = false
    /**
     * Called with the BeanUser from VMLogin.login; nothing is stored unless every check passes.
     */
    fun loginMobileOk(t: BeanUser) {
        // userid only has to be non-empty, so " " passes, while username and passwd must contain a
        // non-space character.
        if (t.userid.isNullOrEmpty() || t.username.isNullOrBlank() || t.passwd.isNullOrBlank()) {
            ToastUtils.showShort("账号数据初始化错误")
            return
        }
        // Account data is saved before ActMain opens, so the main screen starts with it already in
        // AppData.
        AppData.login(t)
        goMainNewTask(ActMain::class.java, null)
    }


    //来源页面
    var from: String = ""

    override fun initObject() {

    }

    /**
     * Only the exact tag "ActMePwd" sends the user to ActLoginPhone; every other value, including
     * "", just closes this screen.
     */
    override fun onBackPressed() {
        if (from == "ActMePwd") {
            goMain(ActLoginPhone::class.java, null)

        } else {
            finish()
        }
    }
}
