/*
 * Runs the login-related requests on repoApp, each wrapped in launchOnlyResult, and hands results
 * back through callbacks supplied by the caller. Session and settings data are written into the
 * shared AppData object. Both login paths also call settingAll, which starts a second request to
 * fetch user settings and store them in AppData. Every request except appversion uses the dialog
 * loading type.
 */
package com.wy.mobile.app.login.mvvm

import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.common.AppData
import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.zhttp.ApiBaseViewModel

class VMLogin : BaseViewModel() {

    /**
     * 获取版本
     */
    fun appversion(ok: (BeanVersion) -> Unit) {
        launchOnlyResult({
            // The current app's package name is sent with the version query.
            repoApp.appversion(IMUIManager.getInstance().app.packageName)
        }, success = {
            AppData.version = it
            if (it.cur_ver_name != "1.3.2" && it.cur_ver_code != 11) {
                // AppData.version is assigned before this check, so it is set even when ok is not
                // called.
                ok.invoke(it)
            }
        })
    }

    /**
     * 登录
     */
    fun login(account: String, passwd: String, ok: (BeanUser) -> Unit) {
        launchOnlyResult({
            repoApp.loginPwd(account, passwd)
        }, success = {
            it.user?.apply {
                // settingAll starts its own request and is not awaited, so ok may run before the
                // settings have been stored.
                settingAll(userid)
                // The plain password passed in is kept on the returned user object. If the
                // response has no user, ok is never invoked.
                this.passwd = passwd
                token = it.token
                ok.invoke(this)
            }
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 发送短息
     */
    fun sendMsg(mobile: String, ok: (Boolean) -> Unit) {
        // ok always receives true from complete, so the value carries no information about whether
        // the SMS was sent.
        launchOnlyResult({
            repoApp.sendMsg(mobile)
        }, success = {
        }, complete = {
            ok.invoke(true)
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 验证短信
     */
    fun verifyMobile(mobile: String, code: String, ok: (Boolean) -> Unit) {
        // ok gets true when the response succeeds with or without data, and false after an error
        // toast.
        launchOnlyResult({
            repoApp.verifyMobile(mobile, code)
        }, success = {
            ok.invoke(true)
        }, successNoData = {
            ok.invoke(true)
        }, error = {
            ToastUtils.showShort("${it.code}: ${it.errMsg}")
            ok.invoke(false)
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 短信登录
     */
    fun loginMobile(mobile: String, ok: (BeanUser?) -> Unit) {
        // On error, ok receives null after a toast; on success without a user, ok is not called at
        // all.
        launchOnlyResult({
            repoApp.loginMobile(mobile, "Android")
        }, success = {
            it.user?.apply {
                settingAll(userid)
                token = it.token
                ok.invoke(this)
            }
        }, complete = {
        }, error = {
            ToastUtils.showShort("${it.code}: ${it.errMsg}")
            ok.invoke(null)
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 查重用户名
     */
    fun userNameUnique(userid: String, username: String, ok: () -> Unit) {
        // Only username is sent to the repository. ok runs on success with or without data, and no
        // error handler is given here.
        launchOnlyResult({
            repoApp.userNameUnique(username)
        }, success = {
            ok.invoke()
        }, successNoData = {
            ok.invoke()
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 更新用昵称
     */
    fun userName(userid: String, username: String, ok: () -> Unit) {
        launchOnlyResult({
            repoApp.userName(userid, username)
        }, success = {
        }, complete = {
            ok.invoke()
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 修改密码
     */
    fun userPassword(userid: String, passwd: String, user: BeanUser, ok: () -> Unit) {
        // From complete, the new password is copied onto the passed user, which is then stored
        // through AppData.login.
        launchOnlyResult({
            repoApp.userPassword(userid, passwd)
        }, success = {
        }, complete = {
            user.also { it.passwd = passwd }
            AppData.login(user)
            ok.invoke()
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 修改密码
     */
    fun reSetPassword(userid: String, passwd: String, ok: () -> Unit) {
        // Calls the same endpoint as userPassword but leaves the stored user unchanged.
        launchOnlyResult({
            repoApp.userPassword(userid, passwd)
        }, success = {
        }, complete = {
            ok.invoke()
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 退出登录
     */
    fun logout(ok: () -> Unit) {
        launchOnlyResult({
            // The user id and mobile number come from the current AppData session.
            repoApp.logout(AppData.userId, AppData.mobile)
        }, success = {
        }, complete = {
            ok.invoke()
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     *  通用设置
     */
    fun settingAll(userId: String) {
        // On success, the recommendation and notification flags are copied into AppData.
        launchOnlyResult({
            repoApp.settingAll(userId)
        }, success = {
            AppData.qunXiang = it.user_recommend
            AppData.notice = it.notification
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }
}
