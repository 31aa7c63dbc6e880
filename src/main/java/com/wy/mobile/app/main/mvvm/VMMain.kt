/*
 * Serves the main screen's view model by starting repository calls through the inherited
 * launchOnlyResult helpers and handing results back through `ok` callbacks. These calls cover the
 * version check, logout, recommendation paging, permission and push registration. Contact search
 * chains a local friend-list filter with a remote user search and marks matched text with HTML
 * bold and font tags. The only mutable field, recommendPage, is read by recommend to decide
 * whether the caller's current list is reset.
 */
package com.wy.mobile.app.main.mvvm

import com.wy.imui.IMUIManager
import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.mobile.common.isNullorEmpty
import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zbean.BeanContactsInfo
import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.zhttp.ApiBaseViewModel
import com.wy.sdk.IMFriendManager
import com.wy.sdk.IMManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback

class VMMain : BaseViewModel() {

    /**
     * Only read in recommend, never changed here; callers must set it, and a value of 1 makes
     * recommend clear curList before diffing.
     */
    var recommendPage = 1
    val recommendPagesize = 20

    /**
     * app版本
     */
    fun appversion(ok: (BeanVersion?) -> Unit) {
        launchOnlyResultDelay(
            {
                val packagename = IMUIManager.getInstance().app.packageName
                repoApp.appversion(packagename)
            },
            {
                // The version is stored even when no update is needed; the callback gets it only
                // when isUpdate() is true, otherwise null.
                AppData.version = it
                if (it.isUpdate())
                    ok(it)
                else
                    ok(null)
            },
            { },
            {
                // This handler also reports null, so the caller sees the same result as "no
                // update".
                ok(null)
            },
            loadingType = ApiBaseViewModel.LoadingType.no,
            delay = 1000L
        )
    }

    /**
     * 账号退出
     */
    fun logout(ok: () -> Unit) {
        // The success handler is empty; ok is passed as the third handler, so it runs only where
        // launchOnlyResult invokes that slot.
        launchOnlyResult({
            val id = AppData.userId
            val mobile = AppData.mobile
            repoApp.logout(id, mobile)
        }, { }, { ok() }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * 本地查询
     */
    fun searchLocal(oldList: List<BeanContactsInfo>?, prefix: String, ok: (List<BeanContactsInfo>) -> Unit) {
        // Created outside the callback so onError can hand back this still-empty list.
        val newfriendList = ArrayList<BeanContactsInfo>()
        IMFriendManager.getInstance().getFriendList(object : IMCallback<List<IMUserProfile>> {
            override fun onSuccess(friendList: List<IMUserProfile>) {
                val list = friendList.toMutableList()
                    .filter {
                        // The match is case-insensitive on userName or markup; a null userName
                        // throws here.
                        it.userName!!.toLowerCase().contains(prefix.toLowerCase()) || it.markup?.toLowerCase()
                            ?.contains(prefix.toLowerCase()) == true
                    }
                    .map {
                        BeanContactsInfo().apply {
                            friend = it
                            userId = it.userId
                            name = it.userName!!
                            if (!it.markup.isNullOrEmpty()) {
                                // Shows as "userName (markup)", so later highlighting can touch
                                // both parts.
                                name = it.userName + " (" + it.markup + ")"
                            }
                            if (it.userName!!.toLowerCase().contains(prefix.toLowerCase())) {
                                // indexOf ignores case to recover the original casing, then
                                // replace is case-sensitive and tags every occurrence of that text
                                // in name. Example: userName "Anna", prefix "an" gives match "An",
                                // and name becomes "<b><font color='#000000'>An</font></b>na".
                                val start = it.userName!!.indexOf(prefix, ignoreCase = true)
                                val match = it.userName!!.substring(start, start + prefix.length)
                                name = name.replace(
                                    match.toString(),
                                    "<b><font color='#000000'>" + match + "</font></b>"
                                )
                            }
                            if (it.markup?.toLowerCase()?.contains(prefix.toLowerCase()) == true) {
                                val start = it.markup!!.indexOf(prefix, ignoreCase = true)
                                val match = it.markup!!.substring(start, start + prefix.length)
                                name = name.replace(
                                    match.toString(),
                                    "<b><font color='#000000'>" + match + "</font></b>"
                                )
                            }
                        }
                    }
                newfriendList.addAll(list)
                // Removes the signed-in user and anyone already present in oldList, compared by
                // userId.
                newfriendList.removeAll { p ->
                    p.userId == IMManager.getInstance().userId ||
                            (oldList?.firstOrNull { it.userId == p.userId } != null)
                }
                ok(newfriendList)
            }

            override fun onError(code: String, message: String) {
                ok(newfriendList)
            }
        })
    }

    /**
     * 查询网友
     */
    fun queryUserList(oldList: List<BeanContactsInfo>?, prefix: String, page: Int, pageSize: Int, ok: (List<BeanContactsInfo>) -> Unit) {
        // Local matches are gathered first, and the remote page is requested only after
        // searchLocal calls back.
        searchLocal(oldList, prefix) { list ->
            IMFriendManager.getInstance().searchUser(prefix, page, pageSize, object : IMCallback<List<IMUserProfile>> {
                override fun onSuccess(data: List<IMUserProfile>) {
                    val profiles = data.toMutableList()
                    // Remote results drop DEF_FRIEND and the signed-in user, but they are not
                    // filtered against oldList.
                    profiles.removeAll { a -> a.userId == AppCommon.DEF_FRIEND || a.userId == IMManager.getInstance().userId }
                    val newList = profiles.map {
                        BeanContactsInfo().apply {
                            friend = it
                            userId = it.userId
                            // Only lowercase occurrences of the prefix are tagged: showName "Bob"
                            // with prefix "BO" searches for "bo" and stays unchanged.
                            name = it.showName.replace(
                                prefix.toLowerCase(), "<b><font color='#000000'>" +
                                        prefix.toLowerCase() + "</font></b>"
                            )
                        }
                    }
                    // union keeps local items first and drops remote items equal to them under
                    // BeanContactsInfo equality.
                    ok(list.union(newList).toMutableList())
                }

                override fun onError(code: String, message: String) {
                    // On a remote failure, only the local matches are returned.
                    ok(list)
                }
            })
        }
    }

    /**
     * 推荐用户列表
     */
    fun recommend(
        page: Int,
        curList: MutableList<BeanUser>,
        ok: (List<BeanUser>) -> Unit
    ) {
        launchOnlyResult({
            val token = IMManager.getInstance().userId
            repoApp.recommend(token, "jiangyou", page, recommendPagesize)
        }, {
            // A null or empty page yields an empty list, so curList stays untouched.
            if (it.isNullorEmpty()) {
                ok(ArrayList())
            } else {
                it.removeAll { a -> a.userid == IMManager.getInstance().userId }
                if (recommendPage == 1) {
                    curList.clear()
                }
                // Returns only items not already in curList; curList itself is never appended to
                // here.
                val addlist = it.minus(curList)
                ok(addlist.toMutableList())
            }
        }, loadingType = ApiBaseViewModel.LoadingType.no)
    }

    /**
     * 权限开通
     */
    fun permit(ok: () -> Unit) {
        launchOnlyResult({
            val token = AppData.userId
            repoApp.permit(token, "jiangyou", true)
        }, { }, {
            // The flag is set in the same handler that calls ok.
            AppData.qunXiang = 1
            ok()
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }

    /**
     * Two ASCII characters count as one unit, every other character as one unit.
     */
    fun getSearchLength(s: String): Int {
        var strLength = 0
        var leng = 0
        var chl = 0
        var wide = 0
        // One unit is added for every second ASCII character, counting the first, and one unit for
        // every other character. The loop ends once chl exceeds 45, which caps only the ASCII
        // share. Example: "ab中c" gives chl 2 and wide 1, so the result is 3.
        while (chl + chl <= 90 && leng < s.length) {
            if (s[leng++] < '\u0080') {
                if (((++strLength) % 2) != 0)
                    ++chl
            } else {
                ++wide
            }
        }
        return chl + wide
    }

    /**
     * 推送注册
     */
    fun pushRegister(user_id: String, device_id: String, device: String, reg_id: String, push_type: String) {
        // Any empty argument except device skips the request entirely.
        if (user_id.isEmpty() || device_id.isEmpty() || reg_id.isEmpty() || push_type.isEmpty())
            return

        // Every handler is empty, so the caller gets no result and no error back.
        launchOnlyResult(
            {
                repoApp.pushRegister(user_id, device_id, device, reg_id, push_type)
            },
            { },
            { },
            { },
            { },
            ApiBaseViewModel.LoadingType.no
        )
    }


}
