/*
 * Wraps the main screen's server calls and IM SDK sync, and reports outcomes through
 * caller-supplied callbacks. appversion, loginPwd and logout run repoApp requests through the base
 * class's launch helpers, and the first two write their results into the shared AppData. async
 * shows loading text, waits one second on the IM background task queue, then fetches the self
 * profile. Only if that succeeds does it fetch the friend list, and AppData.async is cleared when
 * both succeed.
 */
package com.wy.mobile.app.main.mvvm

import com.wy.imui.IUIKit
import com.wy.mobile.common.AppData
import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.zhttp.TIMApiBaseViewModel
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMBackgroundTasks
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.friend.IIMUserProfile

class MVMain : BaseViewModel() {


    /**
     * @param ok 有新版本回调, 否则为空
     */
    fun appversion(ok: (beanVersion: BeanVersion?) -> Unit) {
        launchOnlyResultDelay({ repoApp.appversion(IUIKit.getAppContext().packageName) }, {
            AppData.version = it
            // Both checks must differ, so name "1.0.1" with code 1 gives ok(null), and only a
            // response like "1.2.0" with code 5 reaches ok(it).
            if (it.cur_ver_name != "1.0.0" && it.cur_ver_code != 1) {
                ok(it)
            } else ok(null)
        }, {
        }, {
            ok(null)
        }, type = TIMApiBaseViewModel.LoadingType.no, delay = 1000)
    }


    /**
     * 登录账号 密码
     */
    fun loginPwd(account: String, passwd: String, ok: (Boolean) -> Unit) {
        launchOnlyResult({ repoApp.loginPwd(account, passwd) }, {
            // When the response has no user, ok is never called.
            it.user?.run {
                // Fills the user object with the login credentials and token before AppData.login
                // stores it.
                mobile = account
                this.passwd = passwd
                token = it.token
                AppData.login(this)
                ok(true)
            }
        }, type = TIMApiBaseViewModel.LoadingType.dialog)
    }


    //异步数据同步
    fun async(ok: () -> Unit, error: (errorText: String) -> Unit) {
        defUI.onLoading.value = "数据同步中..."
        IIMBackgroundTasks.getInstance().postDelayed({
            asyncFriend(ok, error)
        }, 1000)
    }

    private fun asyncFriend(ok: () -> Unit, error: (errorText: String) -> Unit) {
        IIMManager.getInstance().friendshipManager.getSelfProfile(true, object : IIMValueCallBack<IIMUserProfile> {
            override fun onSuccess(profile: IIMUserProfile?) {
                IIMManager.getInstance().friendshipManager.getFriendList(true, object : IIMValueCallBack<MutableList<IIMUserProfile>> {
                    override fun onSuccess(friends: MutableList<IIMUserProfile>?) {
                        // The loading indicator is not hidden on this success path, only in the
                        // onError handlers.
                        AppData.async = false
                        ok()
                    }

                    override fun onError(code: String, desc: String) {
                        error("$code: $desc")
                        defUI.onLoadingHide.call()
                    }
                })
            }

            override fun onError(code: String, desc: String) {
                error("$code: $desc")
                defUI.onLoadingHide.call()
            }
        })
    }

    //账号退出
    fun logout(ok: () -> Unit) {
        // The result lambda is empty, and ok is passed as the following lambda instead.
        launchOnlyResult({ repoApp.logout(AppData.userId, AppData.mobile) }, { }, { ok() }, type = TIMApiBaseViewModel.LoadingType.dialog)
    }
}
