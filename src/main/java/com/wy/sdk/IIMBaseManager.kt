/*
 * Holds the SDK's login state and credentials in one shared instance and drives the session
 * lifecycle. login checks the credentials and touches each manager singleton so that it gets
 * built. It then marks the session logged in, reports success, starts the network connection and
 * schedules delayed message work. logout and unInstall undo this by clearing the state and
 * stopping the connection. doForeground restarts the heartbeat only while isLogin is true.
 */
package com.wy.sdk

import android.content.Context
import com.wy.sdk.common.IIMBackgroundTasks
import com.wy.sdk.common.IIMConfig
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.http.IIMNetListener

class IIMBaseManager {

    companion object {
        /**
         * The instance comes from the holder object, so it is created on first access and every
         * caller shares it.
         */
        val instance: IIMBaseManager = TIMBaseManagerHolder.holder
    }

    internal val TAG = IIMBaseManager::class.java.simpleName

    var mContext: Context? = null
    var userId = ""
    var userSign = ""
    var isLogin = false
    var netListener: IIMNetListener? = null

    /**
     * SDK初始化
     * @param context 全局上下文
     */
    fun init(context: Context) {
        mContext = context
    }

    /**
     * An empty id or sign fails at once with code "-1" and leaves every manager untouched. The
     * success callback fires before startConnect reports anything, so callers see success before
     * the connection result is known.
     */
    fun login(userid: String, userSign: String, callback: IIMValueCallBack<Any>) {
        if (userid.isEmpty() || userSign.isEmpty()) {
            isLogin = false
            IIMLog.e(TAG, "userid or userSig is empty")
            callback.onError("-1", "userid or userSig is empty")
            return
        }
        this.userId = userid
        this.userSign = userSign
        IIMLog.i(TAG, "Login succ, " + "" + "user: " + userid)

        // Each load call only reads a singleton, which forces its holder to construct it. The
        // conversation manager's init installs its listeners at that point.
        loadNetManager()
        loadConversationModule()
        loadFriendshipModule()
        loadMessageModule()
        isLogin = true
        callback.onSuccess(userid)
        // On a successful connect, the unreceived fetch runs after the 1 * 1000 delay, and only
        // when offline messages are enabled in IIMConfig.
        IIMNetManager.instance.startConnect(object : IIMValueCallBack<Any> {
            override fun onSuccess(result: Any?) {
                IIMLog.e(TAG, "startConnect---")
                if (IIMConfig.isOpenOfflineMsg()) {
                    IIMLog.e(TAG, "startConnect-0--")
                    IIMBackgroundTasks.getInstance().postDelayed({
                        IIMLog.e(TAG, "startConnect-1--")
                        IIMManager.instance.messageManager.unreceived(null)
                    }, 1 * 1000)
                }
            }

            override fun onError(code: String, message: String) {

            }
        })
        // This task is scheduled whatever the connect result, with the same 1 * 1000 delay as the
        // unreceived fetch.
        IIMBackgroundTasks.getInstance().postDelayed({
            IIMManager.instance.messageManager.updatesStatusToError()
        }, 1 * 1000)
    }

    fun logout(callback: IIMValueCallBack<Boolean>) {
        // Only a positive count from nativeDeleteSelf clears the session. Otherwise the state is
        // kept and false is reported.
        val isSucc =
            IIMManager.instance.friendshipManager.nativeDeleteSelf() > 0
        if (isSucc) {
            unInstall()
            callback.onSuccess(true)
        } else {
            callback.onSuccess(false)
        }
    }

    /**
     * 初始化网络管理
     */
    private fun loadNetManager() {
        IIMNetManager.instance
    }

    /**
     * 初始化会话管理
     */
    private fun loadConversationModule() {
        IIMConversationManager.instance
    }

    /**
     * 初始化用户关系链管理
     */
    private fun loadFriendshipModule() {
        IIMFriendshipManager.instance
    }

    /**
     * 初始化消息管理
     */
    private fun loadMessageModule() {
        IIMMessageManager.instance
    }

    /**
     * 切到前台，已登录时开始心跳
     * @param callBack 回调
     */
    fun doForeground(callBack: IIMValueCallBack<Any>) {
        IIMLog.e(TAG, "doForeground---" + isLogin)
        if (isLogin) {
            IIMNetManager.instance.startPingPong()
        }
    }


    fun unInstall() {
        isLogin = false
        userId = ""
        userSign = ""
        IIMNetManager.instance.stopConnect(true)
    }

    /**
     * 切到后台，当前不做处理
     * @param callBack 回调
     */
    fun doBackground(callBack: IIMValueCallBack<Any>) {

    }

    /**
     * 静态内部类单例模式
     */
    private object TIMBaseManagerHolder {
        val holder = IIMBaseManager()
    }
}
