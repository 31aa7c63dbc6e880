/*
 * Wraps the server's friend and user-profile REST endpoints and mirrors their results into a local
 * database through the friend-profile, friend-config and user-profile DAOs. Each remote method
 * sends one OkHttp request carrying the WS-Version header, and its TIMApiCallBack either reports
 * an error or writes the returned or edited data locally before telling the caller's
 * IIMValueCallBack. The friend-list path is the exception: it reports first and caches afterwards.
 * Each local method runs one DAO call inside a FutureTask on a freshly started thread and blocks
 * on get(), so it returns synchronously and turns any exception into 0, false or null. Most URLs
 * and queries are keyed by IIMManager.getInstance().loginUser read at call time, and every
 * callback error is sent with code "-1" and the server code folded into the message.
 */
package com.wy.sdk.friend

import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMCommon
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.database.IIMDataBaseManager
import com.wy.sdk.http.okhttp.OkHttpUtils
import com.wy.sdk.http.okhttp.callback.TIMApiCallBack
import java.util.concurrent.FutureTask

/**
 * 关系链管理器
 */
object IIMFriendshipManagerNative {

    /**
     * Simple name of this object, used as the log tag and also prefixed into some error messages
     * sent to callers, for example in nativeUpdateSelf.
     */
    private val TAG: String = IIMFriendshipManagerNative::class.java.simpleName

    /**
     * 好友相关 API 接口
     */
    fun nativeAddFriend(identifier: String, callBack: IIMValueCallBack<String>) {
        // Sends a PUT to the login user's friend resource for identifier with a single-space body.
        // A successful response is stored locally through the private overload before the caller
        // hears anything.
        OkHttpUtils.put()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/" + IIMManager.getInstance().loginUser + "/friends/" + identifier)
            .requestBody(" ")
            .build()
            .execute(object : TIMApiCallBack<IIMFriendInfoJsonBean>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeAddFriend fail:$code: $errorMessage")
                    // The server's own code stays only in the message text. The callback code is
                    // always "-1", so callers cannot branch on the server code.
                    callBack.onError("-1", "nativeAddFriend fail:$code: $errorMessage")
                }

                // A null body is reported as "not found data". A non-null body is saved first, and
                // the caller gets success only if the local insert reports a positive result. The
                // success value is the identifier that was passed in, not a field of the response.
                override fun onResponse(response: IIMFriendInfoJsonBean?, id: Int) {
                    response?.also {
                        if (nativeAddFriend(it)) {
                            callBack.onSuccess(identifier)
                        } else {
                            callBack.onError("-1", "nativeAddFriend fail: database error")
                        }
                    } ?: run {
                        IIMLog.showLog(TAG, "nativeAddFriend fail: not found data")
                        callBack.onError("-1", "nativeAddFriend fail: not found data")
                        return
                    }
                }
            })
    }

    private fun nativeAddFriend(friendProfile: IIMFriendInfoJsonBean): Boolean {
        // Stamps the bean with the login user so the stored row belongs to the current account,
        // then inserts it. The DAO result is the value the caller tests with > 0.
        val task = FutureTask {
            friendProfile.userId = IIMManager.getInstance().loginUser
            IIMDataBaseManager.getInstance().friendProfileDao().add(friendProfile)
        }
        try {
            // A new thread runs the insert while get() blocks this thread until it finishes. The
            // whole method is synchronous even though the work happens elsewhere.
            Thread(task).start()
            // For example, an insert that returns 7 yields true and one that returns 0 yields
            // false. Any exception from get(), including one thrown by the DAO and wrapped by
            // FutureTask, is caught below and also yields false.
            return task.get() > 0
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeAddFriend fail: " + e.message)
        }
        return false
    }

    private fun nativeAddFriends(friendProfiles: List<IIMFriendInfoJsonBean>): Int {
        // Bulk variant of the friend insert, used to cache the full friend list. It returns how
        // many ids the DAO reported, or 0 when the DAO returns null or anything throws.
        val task = FutureTask {
            // Every bean is stamped with the login user before the batch insert, so all cached
            // rows belong to the current account.
            for (item in friendProfiles) {
                item.userId =  IIMManager.getInstance().loginUser
            }
            val addIMFriendInfo =
                IIMDataBaseManager.getInstance().friendProfileDao().addAll(friendProfiles)
            // A null result from addAll is counted as 0. For example, three beans with a
            // three-element result give 3, which is logged as success.
            val size = addIMFriendInfo?.size ?: 0
            if (size > 0) {
                IIMLog.showLog(TAG, "nativeAddFriends success $size")
            } else {
                IIMLog.showLog(TAG, "nativeAddFriends fail")
            }
            return@FutureTask size
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeAddFriends fail")
        }
        return 0
    }

    fun nativeUpdateFriend(user: IIMUser): Long {
        // Converts the IIMUser into a friend bean owned by the login user and writes it with the
        // same add call used for new friends. It returns the DAO's Long result, or 0 on any
        // exception.
        val task = FutureTask {
            val imFriendInfo = IIMFriendInfoJsonBean(user)
            imFriendInfo.userId = IIMManager.getInstance().loginUser
            IIMDataBaseManager.getInstance().friendProfileDao().add(imFriendInfo)
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeFriendUpdate fail")
        }
        return 0
    }

    fun nativeGetFriend(identifier: String, callBack: IIMValueCallBack<IIMUserProfile>) {
        // Fetches one friend of the login user from the server. On success it caches the result
        // locally and returns it converted to IIMUserProfile.
        OkHttpUtils.get()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/" + IIMManager.getInstance().loginUser + "/friends/" + identifier)
            .build()
            .execute(object : TIMApiCallBack<IIMFriendInfoJsonBean>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeGetFriend fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeGetFriend fail:$code: $errorMessage")
                }

                override fun onResponse(response: IIMFriendInfoJsonBean?, id: Int) {
                    response?.also {
                        // The result of the local cache write is not checked, so the caller gets
                        // the profile even if the insert fails.
                        nativeAddFriend(it)
                        // Copies the ten friend_* and lastUpdateTime fields positionally. The same
                        // field order is repeated in nativeQueryFriend and both list methods, and
                        // all of them must change together if IIMUserProfile's constructor
                        // changes.
                        callBack.onSuccess(IIMUserProfile(
                            it.friend_user_id,
                            it.friend_name,
                            it.friend_markup,
                            it.friend_signature,
                            it.friend_timestamp,
                            it.friend_portrait,
                            it.friend_silence,
                            it.friend_shield,
                            it.friend_gender,
                            it.lastUpdateTime
                        ))
                        IIMLog.e("TIMApiCallBack", it.toString())
                    } ?: run {
                        IIMLog.showLog(TAG, "nativeGetFriend fail: not found data")
                        callBack.onError("-1", "nativeGetFriend fail: not found data")
                        return
                    }
                }
            })
    }

    fun nativeQueryFriend(identifier: String): IIMUserProfile? {
        // Reads one friend of the login user from the local table only, with no network call. It
        // returns null both when no row matches and when the query throws.
        val task = FutureTask {
            IIMDataBaseManager.getInstance().friendProfileDao()
                .query(IIMManager.getInstance().loginUser, identifier)?.run {
                    IIMUserProfile(
                        friend_user_id,
                        friend_name,
                        friend_markup,
                        friend_signature,
                        friend_timestamp,
                        friend_portrait,
                        friend_silence,
                        friend_shield,
                        friend_gender,
                        lastUpdateTime
                    )
                }
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeFriendQuery fail")
        }
        return null
    }

    fun nativeUpdateFriendMarkUp(
        request: IIMFriendRequest,
        callBack: IIMValueCallBack<IIMFriendRequest>
    ) {
        // The URL is built from request.userid rather than the login user, and the new markup is
        // sent as a parameter. On a server success, the local copy is changed through the private
        // overload.
        OkHttpUtils.put()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(
                IIMCommon.api + "/api/user/" + request.userid + "/friends/" + request.identifier + "/markup"
            )
            .addParams("markup", request.markup)
            .requestBody(" ")
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeUpdateFriendMarkUp fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeUpdateFriendMarkUp fail:$code: $errorMessage")
                }

                override fun onResponse(response: Any?, id: Int) {
                    // The response body is ignored. Success depends only on the local update
                    // changing at least one row, so a server success with no local row still
                    // reaches the caller as a database error.
                    if (nativeUpdateFriendMarkUp(request) > 0) {
                        callBack.onSuccess(request)
                    } else {
                        callBack.onError("-1", "nativeUpdateFriendMarkUp fail: database error")
                    }
                }
            })
    }

    private fun nativeUpdateFriendMarkUp(request: IIMFriendRequest): Int {
        // The local markup update is keyed by identifier and markup alone. It returns the DAO's
        // row count, or 0 on any exception.
        val task = FutureTask {
            IIMDataBaseManager.getInstance().friendProfileDao()
                .updateMarkUp(request.identifier, request.markup)
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeFriendUpdateMarkUp fail")
        }
        return 0
    }

    fun nativeDeleteFriend(identifier: String, callBack: IIMValueCallBack<String>) {
        // Sends a DELETE for the friend under the login user. On success it removes both the
        // cached friend profile and its friend-config row.
        OkHttpUtils.delete()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/" + IIMManager.getInstance().loginUser + "/friends/" + identifier)
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeDeleteFriend fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeDeleteFriend fail:$code: $errorMessage")
                }

                override fun onResponse(response: Any?, id: Int) {
                    // Both local deletes ignore their results, so the caller always gets success
                    // once the server accepts the delete, even if nothing was cached.
                    nativeDeleteFriend(identifier)
                    nativeDelFriendConfig(identifier)
                    callBack.onSuccess(identifier)
                }
            })
    }

    private fun nativeDeleteFriend(identifier: String): Int {
        // Deletes the cached friend row matching both the login user and identifier. It returns
        // the DAO's count, or 0 on any exception.
        val task = FutureTask {
            IIMDataBaseManager.getInstance().friendProfileDao()
                .deleteById(IIMManager.getInstance().loginUser, identifier)
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeFriendDeleteById fail")
        }
        return 0
    }

    fun nativeGetFriendList(callBack: IIMValueCallBack<List<IIMUserProfile>>) {
        // Downloads the full friend list of the login user, maps it to IIMUserProfile for the
        // caller, and then caches every entry locally.
        OkHttpUtils.get()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/" + IIMManager.getInstance().loginUser + "/friends/list/all")
            .build()
            .execute(object : TIMApiCallBack<List<IIMFriendInfoJsonBean>>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeGetFriendList fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeGetFriendList fail:$code: $errorMessage")
                }

                override fun onResponse(response: List<IIMFriendInfoJsonBean>?, id: Int) {
                    // An empty or null list goes to onSuccess with null, not to onError. Callers
                    // must therefore treat a null success value as "no friends".
                    if (response.isNullOrEmpty()) {
                        IIMLog.showLog(TAG, "nativeGetFriendList fail: not found data")
                        callBack.onSuccess(null)
                        return
                    }
                    val imUserProfiles = response.map { imFriendInfo ->
                        IIMUserProfile(
                            imFriendInfo.friend_user_id,
                            imFriendInfo.friend_name,
                            imFriendInfo.friend_markup,
                            imFriendInfo.friend_signature,
                            imFriendInfo.friend_timestamp,
                            imFriendInfo.friend_portrait,
                            imFriendInfo.friend_silence,
                            imFriendInfo.friend_shield,
                            imFriendInfo.friend_gender,
                            imFriendInfo.lastUpdateTime
                        )
                    }.toMutableList()
                    callBack.onSuccess(imUserProfiles)
                    // The cache write runs after the caller's callback has returned and blocks
                    // this callback thread until the batch insert finishes. Its count is only
                    // logged.
                    nativeAddFriends(response)
                }
            })
    }

    fun nativeQueryFriendList(): List<IIMUserProfile>? {
        // Builds the friend list from the local table alone. A null result from queryList leaves
        // result empty, so this returns an empty list when there is no data and null only when an
        // exception is thrown.
        val task = FutureTask {
            val result: MutableList<IIMUserProfile> = ArrayList()
            IIMDataBaseManager.getInstance().friendProfileDao()
                .queryList(IIMManager.getInstance().loginUser)?.also {
                    result.addAll(it.map { bean ->
                        IIMUserProfile(
                            bean.friend_user_id,
                            bean.friend_name,
                            bean.friend_markup,
                            bean.friend_signature,
                            bean.friend_timestamp,
                            bean.friend_portrait,
                            bean.friend_silence,
                            bean.friend_shield,
                            bean.friend_gender,
                            bean.lastUpdateTime
                        )
                    })
                }
            // The lambda's last expression is the list, and that list becomes the value task.get()
            // returns.
            result
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeQueryFriendList fail")
        }
        return null
    }

    fun nativeFriendCheckForUser(
        identifier: String,
        callBack: IIMValueCallBack<IIMFriendStatus>
    ) {
        // Asks the server for the relationship between the login user and identifier, and maps the
        // returned friend_status onto an IIMFriendStatus constant.
        OkHttpUtils.get()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/" + IIMManager.getInstance().loginUser + "/friends/" + identifier + "/relationship")
            .build()
            .execute(object : TIMApiCallBack<IIMUserStatus>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeFriendCheckForUser fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeFriendCheckForUser fail:$code: $errorMessage")
                }

                override fun onResponse(response: IIMUserStatus?, id: Int) {
                    // Each if compares the status with one constant's status value and forwards
                    // the matching constant. The four checks are independent, and a null body is
                    // reported as "not found data".
                    response?.also {
                        if (it.friend_status == IIMFriendStatus.strange.status) {
                            callBack.onSuccess(IIMFriendStatus.strange)
                        }
                        if (it.friend_status == IIMFriendStatus.friend.status) {
                            callBack.onSuccess(IIMFriendStatus.friend)
                        }
                        if (it.friend_status == IIMFriendStatus.noMsg.status) {
                            callBack.onSuccess(IIMFriendStatus.noMsg)
                        }
                        if (it.friend_status == IIMFriendStatus.blacklist.status) {
                            callBack.onSuccess(IIMFriendStatus.blacklist)
                        }
                    } ?: run {
                        IIMLog.showLog(TAG, "nativeFriendCheck fail: not found data")
                        callBack.onError("-1", "nativeFriendCheck fail: not found data")
                        return
                    }
                }
            })
    }

    fun nativeFriendRemind(identifier: String, remind: Int): Boolean {
        // Writes the remind flag for identifier into the friend-config table. It returns true only
        // when the DAO reports a positive row count, and false on zero or any exception.
        val task = FutureTask {
            val imFriendConfig = IIMFriendConfigJsonBean(identifier, remind)
            IIMDataBaseManager.getInstance().friendConfigDao().updateRemind(imFriendConfig)
        }
        try {
            Thread(task).start()
            return task.get() > 0
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeRemind fail")
        }
        return false
    }

    fun nativeFriendRemind(identifier: String): Boolean {
        val task = FutureTask {
            // Read-only overload of the remind flag for the login user and identifier.
            val remind = IIMDataBaseManager.getInstance().friendConfigDao()
                .queryRemind(IIMManager.getInstance().loginUser, identifier)
            // Only a stored value of exactly 1 counts as enabled. For example, 0 or 2 both give
            // false, as does any exception.
            return@FutureTask remind == 1
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeRemind fail")
        }
        return false
    }

    fun nativeDelFriendConfig(identifier: String): Boolean {
        // Removes the friend-config row for the login user and identifier.
        val task = FutureTask {
            val count = IIMDataBaseManager.getInstance().friendConfigDao()
                .deleteById(IIMManager.getInstance().loginUser, identifier)
            // Success means exactly one row was deleted. Deleting 0 rows, or more than 1, returns
            // false, so a missing config row is reported the same way as a failure.
            return@FutureTask count == 1
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeRemind fail")
        }
        return false
    }

    /**
     * 用户相关 API 接口
     */
    fun nativeAddUser(user: IIMUser): Long {
        // Writes an IIMUser into the user-profile table and returns the DAO's Long result, or 0 on
        // any exception. nativeGetSelf, nativeGetUser and nativeUpdateSelf all use this same call
        // to store fetched or edited profiles.
        val task = FutureTask { IIMDataBaseManager.getInstance().userProfileDao().add(user) }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeUserAdd fail")
        }
        return 0
    }

    fun nativeUpdateUserName(userId: String, userName: String): Boolean {
        // Changes only the stored user name for userId. It returns true when at least one row
        // changed, and false on zero rows or any exception.
        val task = FutureTask() {
            IIMDataBaseManager.getInstance().userProfileDao().updateUserName(userId, userName)
        }
        try {
            Thread(task).start()
            return task.get() > 0
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeUpdateUserName fail: " + e.message)
        }
        return false
    }

    /**
     * 获取自己信息，包括：签名、性别、头像以及昵称
     *
     * @param callBack 查询结果回调
     */
    fun nativeGetSelf(callBack: IIMValueCallBack<IIMUserProfile>) {
        // Fetches the login user's own profile from the server, stores it locally, and returns it
        // wrapped in IIMUserProfile.
        OkHttpUtils.get()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/information/" + IIMManager.getInstance().loginUser)
            .build()
            .execute(object : TIMApiCallBack<IIMUser>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeGetUser fail: $code: $errorMessage")
                    callBack.onError("-1", "nativeGetSelf fail: $code: $errorMessage")
                }

                override fun onResponse(response: IIMUser?, id: Int) {
                    response?.also {
                        // The local save result is ignored here, unlike nativeGetUser, which reports
                        // success only when the save succeeds.
                        nativeAddUser(it)
                        callBack.onSuccess(IIMUserProfile(it))
                    } ?: run {
                        IIMLog.showLog(TAG, "nativeGetUser fail: not found data")
                        callBack.onError("-1", "nativeGetSelf fail: not found data")
                        return
                    }
                }
            })
    }

    /**
     * 获取自己信息，包括：签名、性别、头像以及昵称
     */
    fun nativeQuerySelf(): IIMUserProfile? {
        // Local lookup of the login user's own profile. It goes through nativeQueryUser, so the
        // same null rules apply.
        return nativeQueryUser(IIMManager.getInstance().loginUser)
    }

    /**
     * 获取用户信息，包括：签名、性别、头像以及昵称
     *
     * @param identifier 用户标识 ID
     * @param callBack   查询结果回调
     */
    fun nativeGetUser(identifier: String, callBack: IIMValueCallBack<IIMUserProfile>) {
        // Unlike the friend endpoints, this URL contains only the target identifier and not the
        // login user.
        OkHttpUtils.get()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/information/$identifier")
            .build()
            .execute(object : TIMApiCallBack<IIMUser>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeGetUser fail: $code: $errorMessage")
                    callBack.onError("-1", "nativeGetUser fail: $code: $errorMessage")
                }

                override fun onResponse(response: IIMUser?, id: Int) {
                    response?.also {
                        // If the local save returns 0, the caller receives onError.
                        if (nativeAddUser(it) > 0) {
                            callBack.onSuccess(IIMUserProfile(it))
                        } else {
                            callBack.onError("-1", "nativeGetUser fail: database error")
                        }
                    } ?: run {
                        IIMLog.showLog(TAG, "nativeGetUser fail: TIMUser is null")
                        callBack.onError("-1", "nativeGetUser fail: TIMUser is nulle")
                        return
                    }
                }
            })
    }

    fun nativeQueryUser(identifier: String): IIMUserProfile? {
        val task = FutureTask {
            // The user-profile table is queried by identifier alone, unlike friend rows, which are
            // also keyed by the login user. It returns null when there is no row or when the query
            // throws.
            IIMDataBaseManager.getInstance().userProfileDao().queryUser(identifier)?.run {
                IIMUserProfile(this)
            }
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeQueryUser fail")
        }
        return null
    }

    /**
     * 更新用户信息，包括：签名、性别、头像以及昵称
     *
     * @param request  请求信息
     * @param callBack 更新结果回调
     */
    fun nativeUpdateSelf(request: IIMFriendRequest, callBack: IIMValueCallBack<IIMUserProfile>) {
        // POSTs the login user's id, username, gender, signature and portrait as form parameters.
        // After the server accepts them, it applies a subset of the changes to the local self
        // profile.
        OkHttpUtils.post()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/information/" + IIMManager.getInstance().loginUser)
            .addParams("userid",  IIMManager.getInstance().loginUser)
            .addParams("username", request.username)
            .addParams("gender", request.gender)
            .addParams("signature", request.signature)
            .addParams("portrait", request.portrait)
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeUpdateSelf fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeUpdateSelf fail:$code: $errorMessage")
                }

                override fun onResponse(response: Any?, id: Int) {
                    // If the local profile is missing, the caller receives onError. The username sent
                    // to the server is not applied to the local copy.
                    nativeQuerySelf()?.also {
                        // Each field is applied only when the request value is non-null and
                        // non-empty. For example, an empty signature leaves the stored one as it
                        // is.
                        val portrait = request.portrait
                        val signature = request.signature
                        val gender = request.gender
                        if (null != portrait && portrait.isNotEmpty()) {
                            it.faceUrl = portrait
                        }
                        if (null != signature && signature.isNotEmpty()) {
                            it.signature = signature
                        }
                        if (null != gender && gender.isNotEmpty()) {
                            // gender must be a decimal integer string; for example "2" becomes 2.
                            // A non-numeric value makes Integer.parseInt throw
                            // NumberFormatException inside this callback, and that exception is
                            // not caught here.
                            it.gender = Integer.parseInt(gender)
                        }
                        // The edited profile is converted back to IIMUser and written with the
                        // same add call used for first-time saves. The caller gets success only
                        // when that write returns a positive value.
                        if (nativeAddUser(IIMUser(it)) > 0) {
                            callBack.onSuccess(it)
                        } else {
                            callBack.onError("-1", ("${TAG}nativeModifySelfProfile update error"))
                        }
                    } ?: callBack.onError("-1", "${TAG}nativeModifySelfProfile fail: not found data")
                }
            })
    }

    /**
     * 更新自己昵称
     */
    fun nativeUpdateSelfUserName(
        request: IIMFriendRequest,
        callBack: IIMValueCallBack<Boolean>
    ) {
        // Sends the new username for request.userid to the auth endpoint. On success it updates
        // the stored name for that same id, not for the login user.
        OkHttpUtils.post()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/auth/signin/account/username")
            .addParams("userid", request.userid)
            .addParams("username", request.username)
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeUpdateSelfUserName fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeUpdateSelfUserName fail:$code: $errorMessage")
                }

                override fun onResponse(response: Any?, id: Int) {
                    // The caller gets true only when both the server call and the local name
                    // update succeed. A local update that changes no rows is reported as "update
                    // error".
                    if (nativeUpdateUserName(request.userid, request.username)) {
                        callBack.onSuccess(true)
                    } else {
                        IIMLog.showLog(TAG, "nativeUpdateSelfUserName fail: update error")
                        callBack.onError("-1", "nativeUpdateSelfUserName fail: update error")
                    }
                }
            })
    }

    /**
     * 更新自己签名
     */
    fun nativeUpdateSelfSignature(
        signature: String,
        callBack: IIMValueCallBack<Boolean>
    ) {
        // Posts only the signature for the login user. On success it writes the new signature
        // locally on a separate thread.
        OkHttpUtils.post()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/information/" + IIMManager.getInstance().loginUser)
            .addParams("signature", signature)
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeUpdateSelfSignature fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeUpdateSelfSignature fail:$code: $errorMessage")
                }

                override fun onResponse(response: Any?, id: Int) {
                    // The FutureTask result is the number of local rows the signature update
                    // changed.
                    val task = FutureTask {
                        IIMDataBaseManager.getInstance().userProfileDao()
                            .updateSignature(IIMManager.getInstance().loginUser, signature)
                    }
                    try {
                        Thread(task).start()
                        // Zero changed local rows is reported as a database error even though the
                        // server has accepted the change. Any exception is logged and sent to
                        // onError with its message.
                        if (task.get()>0) {
                            callBack.onSuccess(true)
                        } else {
                            callBack.onError("-1", ("${TAG}nativeUpdateSelfSignature fail: database error"))
                        }
                        task.get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        IIMLog.showLog(
                            TAG,
                            "nativeUpdateSelfSignature fail: " + e.message
                        )
                        callBack.onError("-1", "nativeUpdateSelfSignature fail: " + e.message)
                    }
                }
            })
    }

    /**
     * 更新自己性别
     */
    fun nativeUpdateSelfGender(
        gender: String,
        callBack: IIMValueCallBack<Boolean>
    ) {
        // Posts only the gender string for the login user. The local update stores the same string
        // through updateGender without any numeric parsing here.
        OkHttpUtils.post()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/information/" + IIMManager.getInstance().loginUser)
            .addParams("gender", gender)
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeUpdateSelfGender fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeUpdateSelfGender fail:$code: $errorMessage")
                }

                override fun onResponse(response: Any?, id: Int) {
                    val task = FutureTask {
                        IIMDataBaseManager.getInstance().userProfileDao()
                            .updateGender(IIMManager.getInstance().loginUser, gender)
                    }
                    try {
                        Thread(task).start()
                        // Same pattern as the signature update: zero changed local rows becomes a
                        // database error, and a thrown exception is logged and reported through
                        // onError.
                        if (task.get()>0) {
                            callBack.onSuccess(true)
                        } else {
                            callBack.onError("-1", "nativeUpdateSelfGender fail: database error")
                        }
                        task.get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        IIMLog.showLog(
                            TAG,
                            "nativeUpdateSelfGender fail: " + e.message
                        )
                        callBack.onError("-1", "nativeUpdateSelfGender fail: " + e.message)
                    }
                }
            })
    }

    /**
     * 更新自己头像
     */
    fun nativeUpdateSelfPortrait(
        portrait: String,
        callBack: IIMValueCallBack<Boolean>
    ) {
        // Posts only the portrait value for the login user. On success it mirrors the value into
        // the local profile through updatePortrait.
        OkHttpUtils.post()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/user/information/" + IIMManager.getInstance().loginUser)
            .addParams("portrait", portrait)
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.showLog(TAG, "nativeUpdateSelfPortrait fail:$code: $errorMessage")
                    callBack.onError("-1", "nativeUpdateSelfPortrait fail:$code: $errorMessage")
                }

                override fun onResponse(response: Any?, id: Int) {
                    val task = FutureTask {
                        IIMDataBaseManager.getInstance().userProfileDao()
                            .updatePortrait(IIMManager.getInstance().loginUser, portrait)
                    }
                    try {
                        Thread(task).start()
                        // Same pattern as the signature update: zero changed local rows becomes a
                        // database error, and a thrown exception is logged and reported through
                        // onError.
                        if (task.get()>0) {
                            callBack.onSuccess(true)
                        } else {
                            callBack.onError("-1", "nativeUpdateSelfPortrait fail: database error")
                        }
                        task.get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        IIMLog.showLog(
                            TAG,
                            "nativeUpdateSelfPortrait fail: " + e.message
                        )
                        callBack.onError("-1", "nativeUpdateSelfPortrait fail: " + e.message)
                    }
                }
            })
    }

    /**
     * 根据ID删除用户资料
     *
     * @param userId 用户标识
     */
    fun nativeDeleteUseById(userId: String): Int {
        // Deletes the stored profile for userId from the user-profile table. It returns the DAO's
        // row count, or 0 on any exception, and no server request is made.
        val task = FutureTask {
            IIMDataBaseManager.getInstance().userProfileDao()
                .deleteById(userId)
        }
        try {
            Thread(task).start()
            return task.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.showLog(TAG, "nativeUseDeleteById fail")
        }
        return 0
    }
}
