/*
 * Phone-number login entry: a valid-length number and a ticked agreement box are both required
 * before VMLogin.sendMsg is called, and its callback opens ActMsgCode tagged "ActLoginPhone".
 * isCheck is the shared state between the check icon handler and the send handler. The other
 * clickable views open ActLoginPwd or ActPrivateTip, and initObject requests appversion and shows
 * DialogUpdate with the returned data when that succeeds.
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
import com.wy.mobile.app.main.view.DialogUpdate
import com.wy.mobile.databinding.ActLoginPhoneBinding
import com.wy.mobile.zbase.BaseActivity

class ActLoginPhone : BaseActivity<ActLoginPhoneBinding, VMLogin>() {
    override fun getLayoutId(): Int {
        return R.layout.act_login_phone
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Passes false to setEnableGesture; what that disables is handled in BaseActivity.
        setEnableGesture(false)
    }

    /**
     * Starts false for every new instance, so the box must be ticked again before sending on each
     * visit.
     */
    var isCheck = false
    override fun initEvents() {
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_pwd).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_check).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_xy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ys).setOnClickListener(this)

        findViewById<EditText>(R.id.et_mobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled state depends only on the field being non-empty; the 11-character rule
                // is enforced later, on click.
                findViewById<TextView>(R.id.tv_send_code).isEnabled = s?.isNotEmpty() == true
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onClickEvent(v: View) {
        // Each branch finds the view by id and compares it with the clicked view, so one listener
        // (this) serves all five views registered in initEvents.
        if (v == findViewById<TextView>(R.id.tv_send_code)) {
            if (findViewById<EditText>(R.id.et_mobile).text.toString().length != 11) {
                ToastUtils.showShort("请输入正确的手机号")
                return
            }
            // Checked after the length test, so a 10-character number reports the number error
            // even when the box is unticked.
            if (!isCheck) {
                ToastUtils.showShort("请先阅读并同意用户协议和隐私协议")
                return
            }
            // Unlike ActForgetPwd, this screen is not finished in the callback, so back from
            // ActMsgCode returns here.
            mViewModel.sendMsg(findViewById<EditText>(R.id.et_mobile).text.toString()) {
                startActivity(
                    ActMsgCode::class.java,
                    ActMsgCode.getBundle(
                        findViewById<EditText>(R.id.et_mobile).text.toString(),
                        "ActLoginPhone"
                    )
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_pwd)) {
            startActivity(ActLoginPwd::class.java)
        } else if (v == findViewById<ImageView>(R.id.iv_check)) {
            // Each tap flips the flag and the icon together, keeping what the user sees in step
            // with the check in the send branch.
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


    override fun initObject() {
        // Only the ok callback is supplied; the value passed to it goes straight into
        // DialogUpdate.initData before showing.
        mViewModel.appversion(ok = {
            DialogUpdate().initData(it).show(supportFragmentManager, "DialogUpdate")
        })
    }
}
