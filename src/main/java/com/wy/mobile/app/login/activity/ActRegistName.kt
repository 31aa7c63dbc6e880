/*
 * Collects a user name for the BeanUser passed in the extras during registration. On tap, the name
 * is checked for uniqueness, then saved, and only then does the flow move on to ActRegistPwd with
 * the same bean.
 */
package com.wy.mobile.app.login.activity

import android.os.Bundle
import android.view.View
import com.wy.mobile.R
import com.wy.mobile.app.login.mvvm.VMLogin
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActRegistNameBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbean.BeanUser
import kotlinx.android.synthetic.main.act_regist_name.*

class ActRegistName : BaseActivity<ActRegistNameBinding, VMLogin>() {
    override fun initObject() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setEnableGesture(false);
        // The input is limited by AppData.userNameFilter and a 32-character length filter.
        et_name.setFilters(arrayOf(AppData.userNameFilter, AppData.getEditLengthFilter(32)))
    }

    override fun initEvents() {
        tv_ok.setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        if (v == tv_ok) {
            var bean = mBundle?.get(AppCommon.USER_BEAN) as BeanUser
            // Nothing is sent when the name or the bean's userid is blank.
            if (et_name.text.toString().isBlank() || bean.userid.isBlank()) return
            // The calls are nested so the name is saved only from the uniqueness callback.
            // finish() removes this step from the back stack once the password screen opens.
            mViewModel?.userNameUnique(bean.userid, et_name.text.toString()) {
                mViewModel?.userName(bean.userid, et_name.text.toString()) {
                    startActivity(ActRegistPwd::class.java, ActRegistPwd.getBundle(bean))
                    this.finish()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_regist_name
    }


}
