/*
 * Drives the SMS code step for a mobile number passed in the extras, shown in tv_mobile. A
 * 60-second resend countdown starts when the screen opens, and the tv_ok button can start it
 * again. When ViewMsgCode2 reports a full code, the code is verified first, then the user logs in
 * with the mobile number, then loginMobileOk routes on the `from` extra. `timer` and `from` are
 * shared across these callbacks, and onDestroy cancels the timer.
 */
package com.wy.mobile.app.login.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.login.mvvm.VMLogin
import com.wy.mobile.app.main.activity.ActMain
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActMsgcodeBinding
import com.wy.mobile.widget.ViewMsgCode2
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.event.Message
import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.ztools.TIMTimer
import kotlinx.android.synthetic.main.act_msgcode.*

class ActMsgCode : BaseActivity<ActMsgcodeBinding, VMLogin>() {

    companion object {
        /**
         * Callers put these extras in; initView reads back the "mobile" and AppCommon.FROM keys.
         */
        fun getBundle(mobile: String, from: String): Bundle {
            val bundle = Bundle()
            bundle.putString("mobile", mobile)
            bundle.putString(AppCommon.FROM, from)
            return bundle
        }
    }

    var timer: TIMTimer? = null
    var from = ""
    override fun initObject() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // `from` picks the branch in loginMobileOk; a value other than the four names checked
        // there only finishes the screen.
        from = mBundle?.get(AppCommon.FROM) as String

        tv_mobile.text = mBundle?.get("mobile") as String

        // The `let` block always runs here because the timer was just assigned, so the countdown
        // starts at 60 * 1000 = 60000 ms as soon as the screen opens.
        timer = TIMTimer()
        timer?.let {
            starTime(60 * 1000)
        }

    }

    override fun initEvents() {
        v_msg_code.setOnInputDoneListener(object : ViewMsgCode2.OnInputDoneListener {
            override fun onDone(code: String) {
                // The code is verified against the number shown on screen, and the Boolean result
                // goes to verifyMobilCodeOk.
                mViewModel?.verifyMobile(tv_mobile.text.toString(), code) {
                    verifyMobilCodeOk(it)
                }
            }
        })
        tv_ok.setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        if (v == tv_ok) {
            // In the sendMsg callback, the running timer is cancelled and replaced before a new
            // 60000 ms countdown starts, so two countdowns never write tv_ok at once.
            mViewModel?.sendMsg(tv_mobile.text.toString()) {
                timer?.let {
                    it.cancel()
                }
                timer = null
                timer = TIMTimer()
                starTime(60 * 1000L)

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_msgcode
    }

    fun starTime(time: Long) {
        // The button stays disabled until down() turns it back on, which blocks resends during the
        // countdown.
        tv_ok.isEnabled = false
        timer?.let {
            it.countDown(time, 1000, object : TIMTimer.TIMTimerAction {
                override fun action(number: Long) {
                    // The label shows number / 1000 whole seconds; for example, 45000 shows "45s
                    // 重新发送验证码".
                    tv_ok.text = "${number / 1000}s 重新发送验证码"
                }

                override fun down() {
                    tv_ok.text = "获取验证码"
                    tv_ok.isEnabled = true
                }
            })
        }
    }

    /**
     * 验证码验证
     */
    fun verifyMobilCodeOk(isOk: Boolean) {
        // A rejected code clears the input so the user can type it again; login is never
        // attempted.
        if (!isOk) {
            v_msg_code.clearText();
            return
        }
        // Login sends only the mobile number; a null user clears the input instead of routing.
        mViewModel?.loginMobile(tv_mobile.text.toString()) {
            if (it == null) {
                v_msg_code.clearText()
            } else {
                loginMobileOk(it)
            }


        }
    }

    fun loginMobileOk(t: BeanUser) {
        // The error is shown only when both username and passwd are blank; if either has a value,
        // routing goes on.
        if (t.username.isNullOrBlank() && t.passwd.isNullOrBlank()) {
            ToastUtils.showShort("账号数据初始化错误")
            v_msg_code.clearText()
            return
        } else {
            // Phone login stores the user and opens ActMain as a new task. The two password flows
            // open ActResetPwd with the userid, and cancellation posts CODE_USER_CANCELLATION
            // through the view model's event.
            if (from == "ActLoginPhone") {
                AppData.login(t)
                goMainNewTask(ActMain::class.java, null)
            } else if (from == "ActForgetPwd") {
                startActivity(ActResetPwd::class.java, ActResetPwd.getBundle("ActForgetPwd", t.userid))
            } else if (from == "ActMePwd") {
                startActivity(ActResetPwd::class.java, ActResetPwd.getBundle("ActMePwd", t.userid))
            } else if (from == "ActUserCancellation") { //注销
                mViewModel?.let {
                    it.defUI.onEvent.postValue(Message(AppCommon.CODE_USER_CANCELLATION, "", null))
                }
            }
            // The screen finishes after every non-error branch, including a `from` value that
            // matched nothing.
            this.finish()
        }
    }

    override fun onDestroy() {
        // Cancelling here keeps countdown callbacks from touching tv_ok after the activity is
        // gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
