/*
 * Settings screen that shows the signed-in user's profile, several on/off switches and the cache
 * size, and sends each row tap to an editor screen, a dialog or a view model call. initView paints
 * the switch icons from AppData. initEvents gives every row one shared click handler and registers
 * an IM listener, and initObject loads the profile and cache size. The profile flows from the IM
 * SDK into mBinding.item, which the editor branches later read back. The listener registered in
 * initEvents is removed in onDestroy, so the two must stay paired.
 */
package com.wy.mobile.app.me.activity

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.login.activity.ActLoginPhone
import com.wy.mobile.app.login.activity.ActPrivateTip
import com.wy.mobile.app.login.activity.ActSpl
import com.wy.mobile.app.main.view.DialogEditUserInfo
import com.wy.mobile.app.main.view.DialogUpdate
import com.wy.mobile.app.me.mvvm.VMMe
import com.wy.mobile.app.me.view.DialogCheckSex
import com.wy.mobile.app.me.view.DialogClearCacheTip
import com.wy.mobile.app.me.view.DialogLogoutTip
import com.wy.mobile.app.me.view.DialogRestartTip
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActMeSettingBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.event.Message
import com.wy.mobile.zbean.BeanVersion
import com.wy.push.PUtils
import com.wy.push.WYPush
import com.wy.sdk.IMFriendManager
import com.wy.sdk.IMManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.listener.IMListener

/**
 * Desc:设置
 */
class ActMeSetting : BaseActivity<ActMeSettingBinding, VMMe>() {
    /**
     * Kept so onDestroy can remove the same instance that initEvents registered; it is null until
     * initEvents runs.
     */
    var imListener: IMListener? = null
    /**
     * Snapshot of AppData.version taken when the activity is constructed; when it is null, both
     * the version label and the version row tap do nothing.
     */
    var version: BeanVersion? = AppData.version

    override fun initView(savedInstanceState: Bundle?) {
        // Notice is stored as an int where 1 means on, while dark and vibrate are booleans; for
        // each switch the kaiqi icon marks on and guanbi marks off.
        findViewById<ImageView>(R.id.iv_notice).setImageResource(if (AppData.notice == 1) R.drawable.icon_notice_kaiqi else R.drawable.icon_notice_guanbi)
        findViewById<ImageView>(R.id.iv_dark).setImageResource(if (AppData.isDark) R.drawable.icon_notice_kaiqi else R.drawable.icon_notice_guanbi)
        findViewById<ImageView>(R.id.iv_vibrate).setImageResource(if (!AppData.vibrate) R.drawable.icon_notice_guanbi else R.drawable.icon_notice_kaiqi)
        // Only the suffix of the label depends on isUpdate(); when version is null the layout's
        // own text stays.
        version?.run {
            val sb = if (isUpdate()) "当前版本1.3.2(11)有新版本" else "当前版本1.3.2(11)"
            findViewById<TextView>(R.id.tv_version).text =sb
        }
    }

    /**
     * Every row uses this activity as its OnClickListener, so a row registered here also needs a
     * branch in onClickEvent or its tap is ignored.
     */
    override fun initEvents() {
        findViewById<LinearLayout>(R.id.ll_header_img).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_name).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_desc).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_sex).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_city).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_mobile).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_pwd).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_cancellation).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_plan).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_black_list).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_lunge).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_dark).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vibrate).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_notice).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_qun_xiang).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_storage).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_version).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_about).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_yszc).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_logout).setOnClickListener(this)

        imListener = object : IMListener() {
            override fun onUpdateUserProfile(profile: IMUserProfile) {
                super.onUpdateUserProfile(profile)
                // Only updates for the user bound to this screen are applied; before the first
                // profile loads, item is null and no update matches.
                if (profile.userId == mBinding?.item?.userId) {
                    getUserInfo(profile)
                }
            }
        }
        IMUIManager.getInstance().addListener(imListener!!)
    }

    /**
     * Branches are tested in order by comparing v with each row found by findViewById; the first
     * match wins.
     */
    override fun onClickEvent(v: View?) {
        if (v == findViewById<LinearLayout>(R.id.ll_header_img)) {
            val mBinding: ActMeSettingBinding? = mBinding
            var portrait = ""
            // A missing portrait is passed on as an empty string, so the header screen always
            // receives a non-null value; the signature branches below do the same.
            if (mBinding?.item?.portrait != null) {
                portrait = mBinding.item?.portrait!!
            }
            startActivity(ActMeHeader::class.java, ActMeHeader.getBundle(portrait))
        } else if (v == findViewById<FrameLayout>(R.id.ll_name)) {
            // The current name is taken from the displayed TextView, not from the bound profile.
            startActivity(ActEditName::class.java, ActEditName.getBundle(findViewById<TextView>(R.id.tv_name).text.toString()))
        } else if (v == findViewById<FrameLayout>(R.id.ll_desc)) {
            val mBinding: ActMeSettingBinding? = mBinding
            var signature = ""
            if (mBinding?.item?.signature != null) {
                signature = mBinding.item?.signature!!
            }
            startActivity(ActEditSignature::class.java, ActEditSignature.getBundle(signature))
        } else if (v == findViewById<FrameLayout>(R.id.ll_sex)) {
            // The first lambda sends gender 1 and the second gender 2; their completion callbacks
            // are empty, so this branch does not repaint the screen itself.
            DialogCheckSex({
                mViewModel.updateGender(1) {
                }
            }, {
                mViewModel.updateGender(2) {
                }
            }).show(supportFragmentManager, "DialogCheckSex")
        } else if (v == findViewById<LinearLayout>(R.id.ll_city)) {

        } else if (v == findViewById<FrameLayout>(R.id.ll_pwd)) {
            startActivity(ActMePwd::class.java)
        } else if (v == findViewById<LinearLayout>(R.id.ll_cancellation)) {
            startActivity(ActUserCancellation::class.java)
        } else if (v == findViewById<FrameLayout>(R.id.ll_plan)) {
            startActivity(ActHtml::class.java, ActHtml.getBundle("ll_plan","https://docs.example/plan"))
        } else if (v == findViewById<FrameLayout>(R.id.ll_black_list)) {
            startActivity(ActBlackList::class.java)
        } else if (v == findViewById<FrameLayout>(R.id.ll_dark)) {
            // The preference and its icon flip at once, whether or not the restart dialog is then
            // confirmed.
            AppData.isDark = !AppData.isDark
            findViewById<ImageView>(R.id.iv_dark).setImageResource(if (AppData.isDark) R.drawable.icon_notice_kaiqi else R.drawable.icon_notice_guanbi)
            // Restart the app from the splash screen so the theme change takes effect
            DialogRestartTip({
                val intent = Intent(mContext, ActSpl::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                // The splash activity is started before the process is killed, so it comes up in a
                // new process that reads the updated preference.
                Process.killProcess(Process.myPid())
            }).show(supportFragmentManager, "DialogIMTip")
        } else if (v == findViewById<FrameLayout>(R.id.ll_storage)) {
            DialogClearCacheTip({

                // Storage permissions are requested before clearing; on denial nothing happens and
                // no loading dialog appears.
                PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {

                            // This loading dialog is hidden in both the success and the error
                            // callback.
                            onLoadingDialog("清除缓存中...")
                            IMUIManager.getInstance().clearCache(object : IMCallback<Boolean>{
                                override fun onSuccess(it: Boolean) {
                                    // After a successful clear the size label is blanked rather
                                    // than set to a number.
                                    findViewById<TextView>(R.id.tv_storage).setText("")
                                    onLoadingHide()
                                    ToastUtils.showShort("缓存已清除")
                                }

                                override fun onError(code: String, message: String) {
                                    onLoadingHide()
                                    ToastUtils.showShort("${code}: ${message}")
                                }

                            })

                        }

                        override fun onDenied() {

                        }
                    })
                    .request()
            }).show(supportFragmentManager, "DialogClearCacheTip")

        } else if (v == findViewById<LinearLayout>(R.id.ll_vibrate)) {
            AppData.vibrate = !AppData.vibrate
            findViewById<ImageView>(R.id.iv_vibrate).setImageResource(if (AppData.vibrate) R.drawable.icon_notice_kaiqi else R.drawable.icon_notice_guanbi)
        } else if (v == findViewById<LinearLayout>(R.id.ll_notice)) {
            // Any stored value other than 0 toggles to 0; for example a stored 0 gives notice 1
            // and n true, while a stored 1 gives notice 0 and n false.
            val notice = if(AppData.notice == 0) 1 else 0
            val n = notice == 1
            mViewModel.notification(AppData.userId, n) {
                // AppData.notice and the icon change only inside this success callback, so a
                // failed request leaves both as they were.
                AppData.notice = notice
                findViewById<ImageView>(R.id.iv_notice).setImageResource(if (n) R.drawable.icon_notice_kaiqi else R.drawable.icon_notice_guanbi)
                if(n){
                    // Turning notifications on also registers the device for push with the stored
                    // token and device type; turning them off sends no unregister from here.
                    mViewModel.pushRegister(AppData.userId,
                        WYPush.getInstance(mContext).getUUID(), PUtils.getBrand(),
                        AppData.PUSH_TOKEN,AppData.DEVICE_TYPE)
                }
            }
        } else if (v == findViewById<FrameLayout>(R.id.ll_qun_xiang)) {
            val mBinding: ActMeSettingBinding? = mBinding
            var signature = ""
            if (mBinding?.item?.signature != null) {
                signature = mBinding.item?.signature!!
            }
            // A user without a signature gets the edit-info dialog instead, and the permit request
            // is not sent.
            if (signature.isEmpty()) {
                DialogEditUserInfo("").show(supportFragmentManager, "DialogEditUserInfo")
                return
            }
            // The request is the inverse of the stored value: qunXiang 0 asks to permit, and any
            // other value asks to forbid. AppData.qunXiang itself is not written in this branch.
            val isPermit = AppData.qunXiang == 0
            mViewModel.permit(isPermit) {
                findViewById<ImageView>(R.id.iv_qun_xiang).setImageResource(if (isPermit) R.drawable.icon_notice_kaiqi else R.drawable.icon_notice_guanbi)
                // Posting CODE_QUN_XIANG through the view model's UI event lets observers of that
                // event react to the change.
                mViewModel.defUI.onEvent.postValue(Message(AppCommon.CODE_QUN_XIANG))
            }
        } else if (v == findViewById<FrameLayout>(R.id.ll_version)) {
            version?.run {
                // If either the name equals 1.3.2 or the code equals 11, the tap does nothing;
                // otherwise the update dialog opens with this version data.
                if(cur_ver_name == "1.3.2" || cur_ver_code == 11){
                    return
                }
                DialogUpdate().initData(this).show((mContext as BaseActivity<*,*>).supportFragmentManager, "DialogUpdate")

            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_about)) {
                startActivity(ActHtml::class.java, ActHtml.getBundle("","https://about.example/"))
        } else if (v == findViewById<LinearLayout>(R.id.ll_yszc)) {
            startActivity(ActPrivateTip::class.java, ActPrivateTip.getBundle("ys"))
        } else if (v == findViewById<TextView>(R.id.tv_logout)) {
            DialogLogoutTip({
                // These steps run only after the server logout succeeds, in this order: push
                // unregister, local AppData logout, then IM logout, whose callback opens the login
                // screen.
                mViewModel.logout {
                    mViewModel.pushUnregister(AppData.userId, WYPush.getInstance(mContext).getUUID())
                    AppData.logout()
                    IMManager.getInstance().logout(object : IMCallback<Boolean> {
                        override fun onSuccess(it: Boolean?) {
                            // The login screen opens once the IM logout finishes. NEW_TASK
                            // with CLEAR_TASK drops every screen in the task, so back cannot
                            // return to settings. On IM error a toast shows and the login
                            // screen opens too, since AppData.logout() has already run.
                            val intent = Intent(mContext, ActLoginPhone::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }

                        override fun onError(code: String?, msg: String?) {
                            ToastUtils.showShort("IM 退出登录失败")
                            onSuccess(false)
                        }
                    })
                }
            }).show(supportFragmentManager, "DialogLogoutTip")
        }
    }

    /**
     * The profile is fetched with a null argument, so it comes from IMFriendManager. The cache
     * label shows the SDK's string as given and falls back to 0MB on error.
     */
    override fun initObject() {
        getUserInfo(null)
        IMUIManager.getInstance().getCacheSize(object : IMCallback<String> {
            override fun onSuccess(it: String?) {
                findViewById<TextView>(R.id.tv_storage).setText("$it")
            }

            override fun onError(code: String?, msg: String?) {
                findViewById<TextView>(R.id.tv_storage).setText("0MB")
            }
        })
    }


    /**
     * With a profile it binds that profile directly; with null it asks IMFriendManager for the
     * current IM user. Either way, on success the mobile label is refreshed from AppData.mobile.
     */
    fun getUserInfo(profile: IMUserProfile?) {
        val callback = object : IMCallback<IMUserProfile> {
            override fun onSuccess(profile: IMUserProfile) {
                mBinding?.item = profile
                findViewById<TextView>(R.id.tv_mobile).setText(AppData.mobile)
            }

            override fun onError(code: String, msg: String) {
                // A failed lookup shows the code and message in a toast and leaves the previously
                // bound profile in place.
                ToastUtils.showShort("${code}: ${msg}")

            }
        }
        if (profile == null) {
            IMFriendManager.getInstance().getUser(IMManager.getInstance().userId, callback)
        } else {
            callback.onSuccess(profile)
        }
    }

    override fun onResume() {
        super.onResume()
        // The icon is repainted from AppData.qunXiang on every resume, because the toggle branch
        // never writes that value itself.
        findViewById<ImageView>(R.id.iv_qun_xiang).setImageResource(if (AppData.qunXiang == 1) R.drawable.icon_notice_kaiqi else R.drawable.icon_notice_guanbi)
    }

    override fun onDestroy() {
        // Removes the listener added in initEvents, so the IM manager no longer calls back into
        // this activity once it is destroyed.
        IMUIManager.getInstance().removeListener(imListener!!)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_me_setting
    }
}
