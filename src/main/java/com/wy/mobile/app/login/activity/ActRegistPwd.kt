/*
 * Lets a newly registering user set a password. The eye icon switches the password field between
 * plain and masked text. The confirm button checks the entry with ToolsCom.checkPwd and then asks
 * VMLogin.userPassword to save it for the BeanUser carried in the launch bundle. The success
 * callback opens ActMain as a new task.
 */
package com.wy.mobile.app.login.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.login.mvvm.VMLogin
import com.wy.mobile.app.main.activity.ActMain
import com.wy.mobile.common.AppCommon
import com.wy.mobile.databinding.ActRegistPwdBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.ztools.ToolsCom
import kotlinx.android.synthetic.main.act_regist_pwd.*

/**
 * @Description: 注册设置密码
 */

class ActRegistPwd : BaseActivity<ActRegistPwdBinding, VMLogin>() {
    override fun initView(savedInstanceState: Bundle?) {
        setEnableGesture(false)
    }

    override fun initEvents() {
        iv_show.setOnClickListener(this)
        tv_ok.setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        if (v == iv_show) {
            // The icon's selected state doubles as the "password visible" flag: selected shows
            // plain text through HideReturnsTransformationMethod, and unselected masks it again.
            iv_show.setSelected(!iv_show.isSelected)
            if (iv_show.isSelected) {
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        } else if (v == tv_ok) {
            // An entry that fails the check only shows a toast and returns, so no request is sent.
            if(!ToolsCom.checkPwd(et_pwd.text.toString())){
                ToastUtils.showShort("密码须为，不少于8个字符的数字+字母的组合")
                return
            }
            //设置新密码
            val bean = mBundle.get(AppCommon.USER_BEAN) as BeanUser
            mViewModel.userPassword(bean.userid, et_pwd.text.toString(),bean){
                // Runs only when the view model reports success; on failure the user stays on this
                // screen.
                goMainNewTask(ActMain::class.java, null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_regist_pwd
    }

    override fun initObject() {

    }

    companion object {
        /**
         * Stores the user as a Serializable under the key "user".
         */
        fun getBundle(user: BeanUser): Bundle {
            return Bundle().apply {
                putSerializable("user", user)
            }
        }
    }
}
