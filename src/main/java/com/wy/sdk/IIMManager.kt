/*
 * Serves as the SDK's entry point. Setup, login state and background or foreground switching are
 * handed to IIMBaseManager, and the accessors return the shared conversation, message, friendship
 * and group managers. It also holds the conversation listener and the list of message listeners,
 * which other code in the module can read because they are internal. init(context) must run first,
 * since getContext, isNetConnected and the network manager all depend on the context stored there.
 */
package com.wy.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils

import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationListener
import com.wy.sdk.friend.IIMFriendshipListener
import com.wy.sdk.http.IIMNetListener
import com.wy.sdk.message.IIMMessageListener

import java.util.concurrent.CopyOnWriteArrayList

/**
 * TIM 入口管理类
 */
class IIMManager {
    private val TAG = IIMManager::class.java.simpleName

    /**
     * Only one conversation listener is kept. Each call to setConversationUpdateListener replaces
     * it, and it stays null until one is set.
     */
    internal var conversationListener: IIMConversationListener? = null

    /**
     * A copy-on-write list lets code iterate over the listeners while others are added or removed
     * at the same time. Each change copies the whole array, which suits listeners that change
     * rarely.
     */
    internal var messageListeners = CopyOnWriteArrayList<IIMMessageListener>()

    fun init(context: Context){
        IIMBaseManager.instance.init(context)
    }

    fun getContext(): Context?{
        return IIMBaseManager.instance.mContext
    }

    // 基本操作
    fun login(userId: String, userSig: String, callback: IIMValueCallBack<Any>) {
        // An empty or null userId or userSig is rejected at once with error code "-1" through the
        // callback, and IIMBaseManager is not called. Otherwise the callback is passed on
        // unchanged.
        IIMLog.i(TAG, "login : userId = $userId")
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)){
            IIMLog.e(TAG, "userId or userSig is empty")
            callback.onError("-1", "userId or userSig is empty")
        }else{
            IIMBaseManager.instance.login(userId,userSig, callback)
        }
    }

    fun logout(callback: IIMValueCallBack<Boolean>){
        IIMLog.i(TAG, "login : userId = ${getLoginUser()}")
        // Logout is refused with code "-1" when no user id is stored, so the base manager's logout
        // runs only after a login has recorded a user.
        if (TextUtils.isEmpty(getLoginUser())){
            IIMLog.e(TAG, "userSig is empty")
            callback.onError("-1", "userID or userSig is empty")
        }else{
            IIMBaseManager.instance.logout(callback)
        }
    }

    fun getLoginUser():String?{
        return IIMBaseManager.instance.getUserId()
    }

    fun getUserSign(): String? {
        return IIMBaseManager.instance.getUserSign()
    }

    fun isLogin():Boolean{
        return IIMBaseManager.instance.isLogin()
    }

    // 会话操作
    fun getConversationManager(): IIMConversationManager {
        return IIMConversationManager.instance
    }

    // 消息操作
    fun getMessageManager(): IIMMessageManager{
        return IIMMessageManager.instance
    }

    // 好友相关操作
    fun getFriendshipManager():IIMFriendshipManager{
        return IIMFriendshipManager.instance
    }

    // 群组相关操作
    fun getGroupManager():IIMGroupManager{
        return IIMGroupManager.instance
    }

    fun setTIMFriendshipListener(listener: IIMFriendshipListener) {
        IIMFriendshipManager.instance.setFriendshipListener(listener)
    }

    fun setTIMNetListener(listener: IIMNetListener){
        IIMBaseManager.instance.setNetListener(listener)
    }

    fun setConversationUpdateListener(listener: IIMConversationListener) {
        this.conversationListener = listener
    }


    fun addMessageListener(listener: IIMMessageListener) {
        IIMLog.i(TAG, "addMessageListener: $listener")
        // A listener that is already in the list, compared with equals, is ignored. The list
        // therefore keeps one entry per listener object.
        if (messageListeners.contains(listener)) {
            IIMLog.i(TAG, "addMessageListener: added this listener object before, ignore")
        } else {
            messageListeners.add(listener)
        }
    }

    fun removeMessageListener(listener: IIMMessageListener) {
        IIMLog.i(TAG, "removeMessageListener: $listener")
        // Removing a listener that was never added does nothing.
        if (messageListeners.contains(listener)) {
            messageListeners.remove(listener)
        }
    }

    fun doBackground(callBack: IIMValueCallBack<Any>){
        IIMLog.i(TAG, "doBackground called, c2cUnread = 0, groupUnread = 0")
        IIMBaseManager.instance.doBackground(callBack)
    }

    fun doForeground(callBack: IIMValueCallBack<Any>){
        IIMLog.i(TAG, "doForeground called")
        IIMBaseManager.instance.doForeground(callBack)
    }

    fun unInstall(){
        IIMBaseManager.instance.unInstall()
    }

    fun isNetConnected(): Boolean {
        // The !! throws if init has not stored a context. A null active network counts as not
        // connected.
        val connectivityManager =
            this.getContext()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isAvailable ?: false
    }

    companion object {
        val instance = TIMManagerHolder.holder
    }

    private object TIMManagerHolder {
        val holder = IIMManager()
    }
}
