/*
 * Launch screen: applies a launch theme, shows ApiConfig.TEST_HOST in the version label, then
 * decides whether to continue. A launcher start on a task that already has a root closes at once.
 * Otherwise the privacy dialog appears until AppData.privateTip is set. Accepting it now, or
 * having accepted it before, leads to ok(). ok() waits 500 ms, starts analytics and push, and
 * opens ActLoginPhone or ActMain depending on AppData.isLogin before finishing.
 */
package com.wy.mobile.app.login.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.wy.mobile.R
import com.wy.mobile.app.login.view.DialogPrivateTip
import com.wy.mobile.app.main.activity.ActMain
import com.wy.mobile.common.AppData
import com.wy.mobile.common.PushHelper
import com.wy.mobile.databinding.ActSplBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.zhttp.ApiConfig
import com.wy.sdk.callback.IMCallback
import kotlinx.android.synthetic.main.act_spl.*

/**
 * @Description: 启动页
 */

class ActSpl : BaseActivity<ActSplBinding, NoViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is created with it.
        setTheme(R.style.AppThemeActStarted)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_version.text = ApiConfig.TEST_HOST
    }

    override fun initObject() {
        // 非任务栈根且由桌面图标启动时直接结束
        if (!isTaskRoot) {
            intent?.let {
                val action = it.action
                // Both the LAUNCHER category and the MAIN action must match, so other intents that
                // reach a non-root instance still go on.
                if (it.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        // Accepting the dialog sets privateTip, so later launches skip it. Its onError path
        // finishes this screen without going on.
        if(!AppData.privateTip){
            DialogPrivateTip().initData(object :IMCallback<Boolean>{
                override fun onSuccess(it: Boolean) {
                    AppData.privateTip=true
                    ok()
                }

                override fun onError(code: String, message: String) {
                    finish()

                }
            }).show(supportFragmentManager,"DialogPrivateTip")
        }else{
            ok()
        }

    }

    fun ok(){
        // Handler() binds to the calling thread's looper, which is the main thread here. The block
        // runs 500 ms later.
        Handler().postDelayed({
            // 友盟初始化
            UMConfigure.init(applicationContext, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            // 初始化推送
            Thread {
                // PushHelper.init runs on its own thread, so navigation below does not wait for
                // it.
                PushHelper.init(applicationContext)
            }.start()
            if (!AppData.isLogin) {
                startActivity(ActLoginPhone::class.java)
            } else {
                startActivity(ActMain::class.java)
            }
            // The transition is applied right after startActivity and before finish, so it
            // animates the switch between the two screens.
            overridePendingTransition(R.anim.act_spl_in, R.anim.act_spl_out)
            finish()
        }, 500)
    }
    override fun getLayoutId(): Int {
        return R.layout.act_spl
    }

    override fun initEvents() {

    }

    override fun onClickEvent(v: View?) {

    }
}
