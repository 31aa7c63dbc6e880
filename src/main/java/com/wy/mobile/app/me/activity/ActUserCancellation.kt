/*
 * Runs a staged account cancellation screen. The agreement link in tv_0 opens ActPrivateTip, and
 * only a RESULT_OK for request 10086 sets isGranted and enables tv_ok. The first press of tv_ok
 * stores a time through AppData.setZxTime. Once more than day_15 has passed since that time, a
 * press fetches the friend list and shows either a tip dialog or ActMePwd. The account is only
 * cancelled when a Message with AppCommon.CODE_USER_CANCELLATION reaches onEvent, which calls the
 * IM SDK and, on success, logs out and restarts at the phone login screen.
 */
package com.wy.mobile.app.me.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.login.activity.ActLoginPhone
import com.wy.mobile.app.login.activity.ActPrivateTip
import com.wy.mobile.app.main.activity.ActMain
import com.wy.mobile.app.me.view.DialogUserCancellationTip
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActUserCancellationBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.zbase.event.Message
import com.wy.sdk.IMFriendManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback

class ActUserCancellation : BaseActivity<ActUserCancellationBinding, NoViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initEvents() {
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
    }

    /**
     * Set only in onActivityResult; tv_ok clicks do nothing while it is false.
     */
    var isGranted =false
    /**
     * 15 days in milliseconds: 24*60*60*15*1000 = 1,296,000,000, which still fits in an Int (max
     * 2,147,483,647).
     */
    var day_15 = 24*60*60*15*1000



    override fun onClickEvent(v: View?) {
        if (v==findViewById<TextView>(R.id.tv_0)){
            startActivityForResult(ActPrivateTip::class.java,ActPrivateTip.getBundle("zx"),10086)
        }else if (v==findViewById<TextView>(R.id.tv_ok)){
            if (isGranted){
                // Until the window has passed, the else branch stores the current time and shows
                // the 15-day notice instead of proceeding.
                if (System.currentTimeMillis()- AppData.getZxTime()>day_15){
                    IMFriendManager.getInstance().getFriendList(object : IMCallback<List<IMUserProfile>>{
                        override fun onSuccess(it: List<IMUserProfile>) {
                            var newList = mutableListOf<IMUserProfile>()
                            for (item in it){
                                if (item.userId!= AppCommon.DEF_FRIEND){//排除默认好友
                                    newList.add(item)
                                }
                            }
                            // Any friend besides the default one blocks cancellation, and the
                            // dialog's callback only returns to ActMain and closes this screen.
                            if (!newList.isEmpty()){
                                DialogUserCancellationTip {
                                    goMain(ActMain::class.java,null)
                                    finish()
                                }.show(supportFragmentManager, "DialogUserCancellationTip")
                            }else{
                                // With no other friends, the flow continues to ActMePwd, tagged
                                // with this screen's name.
                                startActivity(ActMePwd::class.java,ActMePwd.getBundle("ActUserCancellation"))
                            }
                        }
                        override fun onError(code: String, message: String) {
                            ToastUtils.showShort("注销账户失败, $code: $message")
                        }

                    })
                }else{
                    AppData.setZxTime(System.currentTimeMillis())
                    ToastUtils.showShort("申请已提交，接下来会进入15天缓冲期")
                }

            }
        }
    }

    override fun initObject() {
        val clickableSpan: ClickableSpan =  object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivityForResult(ActPrivateTip::class.java,ActPrivateTip.getBundle("zx"),10086)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去除下划线
            }
        }

        //给“《协议》”加上点击事件和前景颜色

        val spannableString = SpannableStringBuilder("2、为了防止恶意盗号注销，申请注销账户时需阅读并同意《协议》")
        // Index 26 is where 《 begins, so the span runs to the end (length 32) and covers 《协议》. If
        // the sentence changes, update 26 in both setSpan calls.
        spannableString.setSpan(clickableSpan,26,spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#00a4ff")),26,spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        findViewById<TextView>(R.id.tv_0).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_0).text = spannableString
    }

    override fun getLayoutId(): Int {
        return R.layout.act_user_cancellation
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK ){
               // Only a RESULT_OK from the agreement page under request 10086 grants; any other
               // result leaves isGranted false.
               if (requestCode==10086){
                   isGranted = true
                   findViewById<TextView>(R.id.tv_ok).isEnabled = isGranted
               }
        }
    }



    override fun onEvent(msg: Message) {
        super.onEvent(msg)
        if (msg.code == AppCommon.CODE_USER_CANCELLATION){
            IMFriendManager.getInstance().cancellationUser(object : IMCallback<Boolean>{
                override fun onSuccess(it: Boolean) {
                    AppData.logout()
                    val intent = Intent(mContext, ActLoginPhone::class.java)
                    // Clearing the task drops this screen and the rest of the back stack, so Back
                    // cannot return to logged-in pages.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }

                override fun onError(code: String, message: String) {
                    ToastUtils.showShort("注销账户失败, $code: $message")
                }

            })
        }
    }

}
