/*
 * Gives the SDK a single friend-and-profile manager that sends each request on to
 * IIMFriendshipManagerNative. Read methods choose between a local query (nativeQuery*) and a
 * network fetch (nativeGet*), based on an isNetForce flag and, for profile reads, whether the
 * network is connected. Write methods wrap the caller's callback so that a success first reaches
 * the registered listener, and sometimes the conversation listener, before the caller's onSuccess
 * runs. Errors pass back unchanged. Every wrapper reads the same listener field, so notifications
 * reach only the listener last given to setFriendshipListener.
 */
package com.wy.sdk

import com.wy.sdk.common.IIMConfig
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversation
import com.wy.sdk.conversation.IIMConversationType
import com.wy.sdk.friend.IIMFriendRequest
import com.wy.sdk.friend.IIMFriendStatus
import com.wy.sdk.friend.IIMFriendshipListener
import com.wy.sdk.friend.IIMFriendshipManagerNative
import com.wy.sdk.friend.IIMUserProfile

/**
 * SDK 好友关系实现类
 */
class IIMFriendshipManager private constructor() {

    private val TAG: String = IIMFriendshipManager::class.java.simpleName

    /**
     * Null until setFriendshipListener is called; every notification goes through ?., so events
     * before that are dropped.
     */
    private var listener: IIMFriendshipListener? = null

    /**
     * The holder object is initialised by the JVM on first access, so the one manager is created
     * lazily and only once; the private constructor stops any other instances.
     */
    companion object {
        //单例对象
        val instance: IIMFriendshipManager = IMFriendshipManagerHolder.holder
    }

    /**
     * With isNetForce true this always asks the network. Otherwise it serves the local list and
     * goes to the network only when that list is null or empty: three local profiles go straight
     * to onSuccess, while zero trigger nativeGetFriendList. Connectivity is not checked here.
     */
    fun getFriendList(isNetForce: Boolean, callBack: IIMValueCallBack<MutableList<IIMUserProfile>>) {
        if (isNetForce) {
            IIMFriendshipManagerNative.nativeGetFriendList(callBack)
        } else {
            val friendList = queryFriendList()
            // Comparing with true makes a null result and an empty list both count as a cache
            // miss.
            if (friendList?.isNotEmpty() == true) {
                callBack.onSuccess(friendList)
            } else {
                IIMFriendshipManagerNative.nativeGetFriendList(callBack)
            }
        }
    }

    /**
     * Local-only read with no network fallback; callers must handle a null result.
     */
    fun queryFriendList(): MutableList<IIMUserProfile>? {
        return IIMFriendshipManagerNative.nativeQueryFriendList()
    }

    /**
     * 申请添加好友
     */
    fun addFriend(identifier: String, callBack: IIMValueCallBack<String>) {
        IIMFriendshipManagerNative.nativeAddFriend(
            identifier,
            object : IIMValueCallBack<String> {
                override fun onSuccess(data: String?) {
                    // Falls back to the requested identifier when native reports success with null
                    // data, so the listener always gets an id.
                    listener?.onAddFriend(data ?: identifier)
                    callBack.onSuccess(data)
                }

                override fun onError(code: String, descr: String) {
                    callBack.onError(code, descr)
                }
            })
    }

    /**
     * 删除好友
     */
    fun deleteFriend(identifier: String, callBack: IIMValueCallBack<String>) {
        IIMFriendshipManagerNative.nativeDeleteFriend(
            identifier,
            object : IIMValueCallBack<String> {
                override fun onSuccess(data: String?) {
                    // The local conversation is deleted before the listener and caller are told,
                    // so by the time success arrives the conversation is already gone.
                    IIMManager.instance.conversationManager.deleteConversation(identifier)
                    listener?.onDelFriend(data ?: identifier)
                    callBack.onSuccess(data)
                }

                override fun onError(code: String, descr: String) {
                    callBack.onError(code, descr)
                }
            })
    }

    /**
     * 删除当前登录用户
     */
    internal fun nativeDeleteSelf(): Int {
        // Deletes the stored record for the current loginUser and returns the native status
        // unchanged; it reports no listener event.
        return IIMFriendshipManagerNative.nativeDeleteUseById(IIMManager.instance.loginUser)
    }

    /**
     * 更新好友备注信息
     */
    fun updateFriendMarkUp(request: IIMFriendRequest, callBack: IIMValueCallBack<IIMFriendRequest>) {
        IIMFriendshipManagerNative.nativeUpdateFriendMarkUp(
            request,
            object : IIMValueCallBack<IIMFriendRequest> {
                override fun onSuccess(data: IIMFriendRequest?) {
                    // Uses request.identifier rather than the returned data, so notifications
                    // still go out when native returns null.
                    listener?.onFriendProfileUpdate(request.identifier)
                    val conversations = mutableListOf<IIMConversation>()
                    conversations.add(
                        IIMConversation(
                            IIMConversationType.c2c,
                            request.identifier
                        )
                    )
                    // Sends a one-item c2c conversation list for the same friend, so a
                    // conversation list can refresh the changed remark.
                    IIMConversationManager.instance.conversationListener?.onUpdateConversation(
                        conversations
                    )
                    callBack.onSuccess(data)
                }

                override fun onError(code: String, descr: String) {
                    callBack.onError(code, descr)
                }
            })
    }

    /**
     * 获取自己的信息资料
     */
    fun getSelfProfile(isNetForce: Boolean, callBack: IIMValueCallBack<IIMUserProfile>) {
        // isNetForce true goes to the network only when connected; offline it falls back to the
        // local copy and gives error "-1" if there is none. isNetForce false tries local first and
        // calls nativeGetSelf only when nothing is stored, even while offline.
        if (isNetForce) {
            if (IIMManager.Companion.instance.isNetConnected()) {
                IIMFriendshipManagerNative.nativeGetSelf(callBack)
            } else {
                val userProfile = IIMFriendshipManagerNative.nativeQuerySelf()
                if (userProfile != null) {
                    callBack.onSuccess(userProfile)
                } else {
                    callBack.onError("-1", "getFriendProfile fail: not found data")
                }
            }
        } else {
            val userProfile = IIMFriendshipManagerNative.nativeQuerySelf()
            if (userProfile != null) {
                callBack.onSuccess(userProfile)
            } else {
                IIMFriendshipManagerNative.nativeGetSelf(callBack)
            }
        }
    }

    /**
     * 更新自己的信息资料
     */
    fun modifySelfProfile(request: IIMFriendRequest, callBack: IIMValueCallBack<IIMUserProfile>) {
        IIMFriendshipManagerNative.nativeUpdateSelf(request, object : IIMValueCallBack<IIMUserProfile> {
            override fun onSuccess(data: IIMUserProfile?) {
                // The change concerns the current user, so the listener is told about loginUser
                // rather than about anything taken from the request.
                listener?.onFriendProfileUpdate(IIMManager.instance.loginUser)
                callBack.onSuccess(data)
            }

            override fun onError(code: String, descr: String) {
                callBack.onError(code, descr)
            }
        })
    }

    /**
     * 修改自己的签名
     */
    fun modifySelfSignature(signature: String, callBack: IIMValueCallBack<Boolean>) {
        IIMFriendshipManagerNative.nativeUpdateSelfSignature(
            signature,
            object : IIMValueCallBack<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    // Same pattern as modifySelfProfile: the listener hears about loginUser, then
                    // the caller gets the native Boolean.
                    listener?.onFriendProfileUpdate(IIMManager.instance.loginUser)
                    callBack.onSuccess(data)
                }

                override fun onError(code: String, descr: String) {
                    callBack.onError(code, descr)
                }
            })
    }

    /**
     * 修改自己的性别
     */
    fun modifySelfGender(gender: String, callBack: IIMValueCallBack<Boolean>) {
        IIMFriendshipManagerNative.nativeUpdateSelfGender(gender, object : IIMValueCallBack<Boolean> {
            override fun onSuccess(data: Boolean?) {
                listener?.onFriendProfileUpdate(IIMManager.instance.loginUser)
                callBack.onSuccess(data)
            }

            override fun onError(code: String, descr: String) {
                callBack.onError(code, descr)
            }
        })
    }

    /**
     * 修改自己的头像
     */
    fun modifySelfPortrait(portrait: String, callBack: IIMValueCallBack<Boolean>) {
        IIMFriendshipManagerNative.nativeUpdateSelfPortrait(
            portrait,
            object : IIMValueCallBack<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    listener?.onFriendProfileUpdate(IIMManager.instance.loginUser)
                    callBack.onSuccess(data)
                }

                override fun onError(code: String, descr: String) {
                    callBack.onError(code, descr)
                }
            })
    }

    /**
     * 修改自己的昵称
     */
    fun modifySelfUserName(userName: String, callBack: IIMValueCallBack<Boolean>) {
        // The request is built here from loginUser and the new name, so callers give only the
        // name.
        val request = IIMFriendRequest()
        request.userid = IIMManager.instance.loginUser
        request.username = userName
        IIMFriendshipManagerNative.nativeUpdateSelfUserName(
            request,
            object : IIMValueCallBack<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    listener?.onFriendProfileUpdate(IIMManager.instance.loginUser)
                    callBack.onSuccess(data)
                }

                override fun onError(code: String, descr: String) {
                    callBack.onError(code, descr)
                }
            })
    }

    /**
     * 检测好友信息是否过期，并更新
     */
    fun checkFriendProfileUpdate(profile: IIMUserProfile) {
        // Refreshes only when the profile is stale and the device is online. With an interval of
        // 60000 ms, a profile last updated 90000 ms ago is fetched again; one exactly 60000 ms old
        // is not, because the test is strictly greater.
        if (System.currentTimeMillis() - profile.lastUpdateTime >
            IIMConfig.profileAutoUpdateInterval && IIMManager.instance.isNetConnected()
        ) {
            IIMFriendshipManagerNative.nativeGetFriend(
                profile.identifier,
                object : IIMValueCallBack<IIMUserProfile> {
                    override fun onSuccess(data: IIMUserProfile?) {
                        // The listener gets only the identifier, not the fetched data, so it must
                        // read the profile again to see the new values.
                        listener?.onFriendProfileUpdate(profile.identifier)
                    }

                    // Failures are ignored without logging; unlike checkUserProfileUpdate, nothing
                    // is recorded.
                    override fun onError(code: String, descr: String) {
                    }
                })
        }
    }

    /**
     * 查询好友信息资料
     */
    fun queryFriendProfile(identifier: String): IIMUserProfile? {
        // An empty identifier never reaches native code; the call logs and returns null.
        if (identifier.isEmpty()) {
            IIMLog.showLog(TAG, "queryFriendProfile fail identifier is null")
            return null
        }
        return IIMFriendshipManagerNative.nativeQueryFriend(identifier)
    }

    fun getFriendProfile(identifier: String, isNetForce: Boolean, callBack: IIMValueCallBack<IIMUserProfile>) {
        // Rejects an empty identifier with error "-1" before any native call or cache lookup.
        if (identifier.isEmpty()) {
            callBack.onError("-1", "getFriendProfile fail: identifier is null")
            return
        }
        // Same choice between network and cache as getSelfProfile, using the friend tables through
        // nativeGetFriend and queryFriendProfile.
        if (isNetForce) {
            if (IIMManager.instance.isNetConnected()) {
                IIMFriendshipManagerNative.nativeGetFriend(identifier, callBack)
            } else {
                val userProfile = queryFriendProfile(identifier)
                if (userProfile != null) {
                    callBack.onSuccess(userProfile)
                } else {
                    callBack.onError("-1", "getFriendProfile fail: not found data")
                }
            }
        } else {
            val userProfile = queryFriendProfile(identifier)
            if (userProfile != null) {
                callBack.onSuccess(userProfile)
            } else {
                IIMFriendshipManagerNative.nativeGetFriend(identifier, callBack)
            }
        }
    }

    /**
     * 检测用户信息是否过期，并更新
     */
    fun checkUserProfileUpdate(profile: IIMUserProfile) {
        if (System.currentTimeMillis() - profile.lastUpdateTime >
            IIMConfig.profileAutoUpdateInterval && IIMManager.instance.isNetConnected()
        ) {
            // Uses the general user lookup, so it also covers people who are not friends; the
            // event still goes to onFriendProfileUpdate.
            IIMFriendshipManagerNative.nativeGetUser(
                profile.identifier,
                object : IIMValueCallBack<IIMUserProfile> {
                    override fun onSuccess(data: IIMUserProfile?) {
                        listener?.onFriendProfileUpdate(profile.identifier)
                    }

                    override fun onError(code: String, descr: String) {
                        IIMLog.e(TAG, "$code: $descr")
                    }
                })
        }
    }

    /**
     * 查询指定用户信息资料
     */
    fun queryUserProfile(identifier: String): IIMUserProfile? {
        if (identifier.isEmpty()) {
            IIMLog.showLog(TAG, "queryUserProfile fail: identifier is null")
            return null
        }
        // Reads the user table, which is separate from the friend table that queryFriendProfile
        // reads.
        return IIMFriendshipManagerNative.nativeQueryUser(identifier)

    }

    /**
     * 获取用户信息资料
     */
    fun getUserProfile(identifier: String, isNetForce: Boolean, callBack: IIMValueCallBack<IIMUserProfile>) {
        // Same flow as getFriendProfile, but every path uses the user lookups, so a non-friend's
        // profile can be returned.
        if (identifier.isEmpty()) {
            callBack.onError("-1", "getUserProfile fail: identifier is null")
            return
        }
        if (isNetForce) {
            if (IIMManager.instance.isNetConnected()) {
                IIMFriendshipManagerNative.nativeGetUser(identifier, callBack)
            } else {
                val userProfile = queryUserProfile(identifier)
                if (userProfile != null) {
                    callBack.onSuccess(userProfile)
                } else {
                    callBack.onError("-1", "getUserProfile fail: not found data")
                }
            }
        } else {
            val userProfile = queryUserProfile(identifier)
            if (userProfile != null) {
                callBack.onSuccess(userProfile)
            } else {
                IIMFriendshipManagerNative.nativeGetUser(identifier, callBack)
            }
        }
    }

    /**
     * 检测是否是好友，本地查询
     */
    fun checkFriend(identifier: String): Boolean {
        // Local only: the id counts as a friend exactly when a stored friend profile exists, so a
        // friend list that was never synced gives false.
        val userProfile = IIMFriendshipManagerNative.nativeQueryFriend(identifier)
        return if (userProfile != null) {
            true
        } else {
            false
        }

    }

    /**
     * 检测是否是好友，网络查询
     */
    fun checkFriend(identifier: String, callBack: IIMValueCallBack<IIMFriendStatus>) {
        // The caller's callback is handed straight to native; no listener event follows the
        // network check.
        IIMFriendshipManagerNative.nativeFriendCheckForUser(identifier, callBack)
    }

    /**
     * 是否提醒好友
     */
    fun friendRemind(identifier: String, remind: Boolean): Boolean {
        // Synchronous call; the Boolean is sent to native as 1 or 0.
        val result =
            IIMFriendshipManagerNative.nativeFriendRemind(identifier, if (remind) 1 else 0)
        // Only a true result notifies anyone: the profile listener and a one-item c2c conversation
        // update, as in updateFriendMarkUp. A false result returns quietly.
        if (result) {
            listener?.onFriendProfileUpdate(identifier)
            val conversations = mutableListOf<IIMConversation>()
            conversations.add(
                IIMConversation(
                    IIMConversationType.c2c,
                    identifier
                )
            )
            IIMConversationManager.instance.conversationListener?.onUpdateConversation(conversations)
        }
        return result
    }

    /**
     * 查询好友是否提醒
     */
    fun friendRemind(identifier: String): Boolean {
        // Read-only overload, told apart by its single parameter; it returns the stored setting
        // without notifying anyone.
        return IIMFriendshipManagerNative.nativeFriendRemind(identifier)
    }

    /**
     * 好友关系回调通知
     */
    fun setFriendshipListener(listener: IIMFriendshipListener) {
        // Replaces any earlier listener; only one can be registered, and it cannot be cleared back
        // to null through this method.
        this@IIMFriendshipManager.listener = listener
    }

    /**
     * Holder whose first access creates the singleton that companion.instance exposes.
     */
    private object IMFriendshipManagerHolder {
        val holder = IIMFriendshipManager()
    }

}
