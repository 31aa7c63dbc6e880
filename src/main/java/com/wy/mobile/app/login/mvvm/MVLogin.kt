/*
 * Runs each account request from repoApp through launchOnlyResult and reports back to the caller
 * through its ok callback; every call except the version check passes LoadingType.dialog. The
 * version check and the password change also write their results into AppData, and both login
 * paths copy the response token onto the returned user before calling ok.
 */
package com.wy.mobile.app.login.mvvm

import com.wy.imui.IUIKit
import com.wy.imui.utils.ToastUtil
import com.wy.mobile.common.AppData
import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.zhttp.TIMApiBaseViewModel.LoadingType

class MVLogin : BaseViewModel() {


    fun appversion(ok: (BeanVersion) -> Unit) {
        launchOnlyResult({
            repoApp.appversion(IUIKit.getAppContext().packageName)
        }, {
            // The version is stored in AppData even when ok is not called below.
            AppData.version = it
            // Both checks must pass, so ok is skipped if the name is "1.0.0" or the code is 1; for
            // example, name "1.0.0" with code 2 still skips it.
            if (it.cur_ver_name != "1.0.0" && it.cur_ver_code != 1)
                ok(it)

        })
    }

    fun login(account: String, passwd: String, ok: (BeanUser) -> Unit) {
        launchOnlyResult({
            repoApp.loginPwd(account, passwd)
        }, {
            // If the response has no user, ok is never called.
            it.user?.apply {
                // Copies the entered password onto the returned user, because the caller receives
                // only that user object.
                this.passwd = passwd
                this.token = it.token
                ok(this)
            }
        }, loading = LoadingType.dialog)
    }


    fun sendMsg(mobile: String, ok: (Boolean) -> Unit) {
        launchOnlyResult({
            repoApp.sendMsg(mobile)
        }, {}, {
            ok(true)
        }, loading = LoadingType.dialog)
    }

    fun verifyMobile(mobile: String, code: String, ok: (Boolean) -> Unit) {
        launchOnlyResult({
            repoApp.verifyMobile(mobile, code)
        }, {}, {
            ok(true)
        }, {
            // The fourth lambda receives an object with code and errMsg, shows them in a toast,
            // then reports false.
            ToastUtil.toastShortMessage("${it.code}: ${it.errMsg}")
            ok(false)
        }, loading = LoadingType.dialog)
    }

    fun loginMobile(mobile: String, ok: (BeanUser?) -> Unit) {
        launchOnlyResult({
            repoApp.loginMobile(mobile, "Android")
        }, {
            // Unlike the password login, only the token is copied here, not a password.
            it.user?.apply {
                token = it.token
                ok(this)
            }
        }, {

        }, {
            ToastUtil.toastShortMessage("${it.code}: ${it.errMsg}")
            ok(null)
        }, loading = LoadingType.dialog)
    }

    /**
     * 判断用户昵名唯一
     */
    fun userNameUnique(userid: String, username: String, ok: () -> Unit) {
        launchOnlyResult({
            repoApp.userNameUnique(username)
        }, {}, {
            ok()
        }, loading = LoadingType.dialog)
    }

    /**
     * 修改用户昵名
     */
    fun userName(userid: String, username: String, ok: () -> Unit) {
        launchOnlyResult({
            repoApp.userName(userid, username)
        }, {}, {
            ok()
        }, loading = LoadingType.dialog)
    }

    /**
     * 修改用户密码
     */
    fun userPassword(userid: String, passwd: String, user: BeanUser, ok: () -> Unit) {
        launchOnlyResult({
            repoApp.userPassword(userid, passwd)
        }, {}, {
            // The new password is set on the caller's user and stored with AppData.login, which
            // reSetPassword below does not do.
            user.passwd = passwd
            AppData.login(user)
            ok()
        }, loading = LoadingType.dialog)
    }

    /**
     * 修改用户密码
     */
    fun reSetPassword(userid: String, passwd: String, ok: () -> Unit) {
        launchOnlyResult({
            repoApp.userPassword(userid, passwd)
        }, {}, {
            ok()
        }, loading = LoadingType.dialog)
    }

    fun logout(ok: () -> Unit) {
        launchOnlyResult({
            // The user id and mobile number are read from AppData at the moment of the call.
            repoApp.logout(AppData.userId, AppData.mobile)
        }, {}, {
            ok()
        }, loading = LoadingType.dialog)
    }
}
