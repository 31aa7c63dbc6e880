/*
 * Base callbacks for IM connection, network, conversation, message and friend events. By default
 * each one only writes a debug line to IIMLog, tagged with the class's simple name. The two friend
 * callbacks are the exception and do nothing. Subclasses can override only the open members;
 * onUserSigExpired, onConnected, onDisconnected, onWifiNeedAuth and onUpdateMessages are final and
 * always just log.
 */
package com.wy.imui.base

import android.net.Network

import com.wy.sdk.common.IIMLog
import com.wy.sdk.conversation.IIMConversation
import com.wy.sdk.http.TIMIMState
import com.wy.sdk.message.IIMMessage

abstract class IUIEventListener {
    companion object {
        private val TAG: String = IUIEventListener::class.java.simpleName
    }

    open fun onForceOffline() {
        IIMLog.d(TAG, "recv onForceOffline")
    }

    fun onUserSigExpired() {
        IIMLog.d(TAG, "recv onUserSigExpired")
    }

    fun onConnected() {
        IIMLog.d(TAG, "recv onConnected")
    }

    /**
     * stateHint is accepted but not included in the log line.
     */
    open fun onConnectStatusUpdate(state: TIMIMState.TIMConnectState, stateHint: String) {
        IIMLog.d(TAG, "recv onConnectStatusUpdate")
    }

    fun onDisconnected(code: Int, desc: String) {
        IIMLog.d(TAG, "recv onDisconnected, code " + code + "|desc " + desc)
    }

    fun onWifiNeedAuth(name: String) {
        IIMLog.d(TAG, "recv onWifiNeedAuth, wifi name $name")
    }

    open fun onAvailable() {
        IIMLog.d(TAG, "recv onAvailable, net ok")
    }

    open fun onLost(network: Network?) {
        IIMLog.d(TAG, "recv onWifiNeedAuth, no net")
    }

    /**
     * A null list is tolerated, and the logged size falls back to 0.
     */
    open fun onRefreshConversation(conversations: List<IIMConversation>?) {
        IIMLog.d(TAG, "recv onRefreshConversation, size " + (conversations?.size ?: 0))
    }

    /**
     * msgs is non-null here, unlike the refresh and update callbacks, so its size is read
     * directly.
     */
    open fun onNewMessages(msgs: List<IIMMessage>) {
        IIMLog.d(TAG, "recv onNewMessages, size " + msgs.size)
    }

    fun onUpdateMessages(msgs: List<IIMMessage>?) {
        IIMLog.d(TAG, "recv onUpdateMessages, size " + (msgs?.size ?: 0))
    }

    open fun onFriendProfileUpdate(userId: String) {
        IIMLog.d(TAG, "recv onFriendProfileUpdate, userid: $userId")
    }

    open fun onUnreadWatcher(count: Int) {
        IIMLog.d(TAG, "onUnreadWatchers, size $count")
    }

    open fun onAddFriend(userId: String) {
    }

    open fun onDelFriend(userId: String) {
    }
}
