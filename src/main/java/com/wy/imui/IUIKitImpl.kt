/*
 * Starts the IM SDK and relays its events to UI-layer listeners. init stores the context, prepares
 * background tasks, file paths and face files, then initIM starts IIMManager and registers
 * network, conversation, message and friendship listeners, plus an unread watcher on
 * IUIConversationManager. Each relayed event is posted through IIMBackgroundTasks.runOnUiThread
 * and delivered to every entry of sIUIEventListeners in list order. Conversation updates also
 * reach IUIConversationManager. login passes the credentials straight to IIMManager.
 */
package com.wy.imui

import android.content.Context
import android.net.Network
import com.wy.imui.base.IUIEventListener
import com.wy.imui.component.chatinput.face.FaceManager
import com.wy.imui.modules.conversations.IUIConversationManager
import com.wy.imui.utils.FileUtil
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMBackgroundTasks
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversation
import com.wy.sdk.conversation.IIMConversationListener
import com.wy.sdk.friend.IIMFriendshipListener
import com.wy.sdk.http.IIMNetListener
import com.wy.sdk.http.TIMIMState
import com.wy.sdk.message.IIMMessage
import com.wy.sdk.message.IIMMessageListener

object IUIKitImpl {

    /**
     * Shared fan-out target for every relayed SDK event. Entries are read only inside runnables
     * posted to the UI thread, so an event sees whatever listeners are registered when its
     * runnable runs, not when the SDK fired it.
     */
    val sIUIEventListeners: MutableList<IUIEventListener> = ArrayList<IUIEventListener>()

    /**
     * Set by init. It stays null until then.
     */
    var appContext: Context? = null

    fun init(context: Context) {
        appContext = context

        // initInstance runs here, before initIM registers callbacks that call
        // IIMBackgroundTasks.getInstance().
        IIMBackgroundTasks.initInstance()
        FileUtil.initPath()
        FaceManager.loadFaceFiles()

        // The !! cannot fail here, because appContext was assigned from the non-null parameter two
        // steps above.
        initIM(appContext!!)
    }

    /**
     * Forwards unchanged, and the result arrives only through callback.
     */
    fun login(userid: String, usersig: String, callback: IIMValueCallBack<Any>) {
        IIMManager.getInstance().login(userid,usersig,callback)
    }

    private fun initIM(context: Context) {
        IIMManager.getInstance().init(context)

        // Each network callback does no work on the SDK's calling thread. It only posts a runnable
        // that loops over the listeners.
        IIMManager.getInstance().setTIMNetListener(object : IIMNetListener {
            override fun onConnectStatusUpdate(state: TIMIMState.TIMConnectState, stateHint: String) {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners) {
                        l.onConnectStatusUpdate(state, stateHint)
                    }
                })
            }

            override fun onConnected() {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners) {
                        l.onConnected()
                    }
                })
            }

            override fun onAvailable() {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners) {
                        l.onAvailable()
                    }
                })
            }

            override fun onLost(network: Network?) {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners) {
                        l.onLost(network)
                    }
                })
            }

            override fun onDisconnected(code: Int, desc: String) {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners) {
                        l.onDisconnected(code,desc)
                    }
                })
            }

            override fun onForceOffline() {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners) {
                        l.onForceOffline()
                    }
                })
            }
        })

        // Conversation events go to the IUIConversationManager singleton, which is not in
        // sIUIEventListeners.
        IIMManager.getInstance().setConversationUpdateListener(object : IIMConversationListener {
            override fun onDelConversation(conversationId: String) {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    IUIConversationManager.getInstance().onDelConversation(conversationId)
                })
            }

            override fun onUpdateConversation(conversations: MutableList<IIMConversation>) {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    // Within one posted runnable, the conversation manager receives the list
                    // before any UI listener gets onRefreshConversation with the same list.
                    IUIConversationManager.getInstance().onUpdateConversation(conversations)

                    for (l in sIUIEventListeners)
                        l.onRefreshConversation(conversations)
                })
            }
        })

        // Added with addMessageListener rather than a setter, unlike the other listeners here.
        IIMManager.getInstance().addMessageListener(object : IIMMessageListener {
            override fun onNewMessages(messages: MutableList<IIMMessage>): Boolean {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners) {
                        l.onNewMessages(messages)
                    }
                })
                // Returns false right after posting, so the value never depends on what the
                // listeners do, because they run later on the UI thread.
                return false
            }
            override fun onUpdateMessages(messages: MutableList<IIMMessage>): Boolean {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners)
                        l.onUpdateMessages(messages)
                })

                // Returns false for the same reason as onNewMessages.
                return false

            }
            override fun onDeleteMessage(msgId: String) {
            }
        })

        // An anonymous subclass of a base class, so the unhandled callbacks keep the base
        // behaviour.
        IIMManager.getInstance().setTIMFriendshipListener(object : IIMFriendshipListener(){
            override fun onAddFriend(identifier: String) {
                // The base implementation runs first and synchronously. The listener fan-out
                // happens only later on the UI thread.
                super.onAddFriend(identifier)
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners)
                        l.onAddFriend(identifier)
                })
            }

            override fun onDelFriend(identifier: String) {
                super.onDelFriend(identifier)
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners)
                        l.onDelFriend(identifier)
                })
            }

            override fun onFriendProfileUpdate(identifier: String) {
                super.onFriendProfileUpdate(identifier)
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners)
                        l.onFriendProfileUpdate(identifier)
                })
            }
        })

        // The unread count is forwarded unchanged to every listener on the UI thread.
        IUIConversationManager.getInstance().setMUnreadWatcher(object : IUIConversationManager.MessageUnreadWatcher {
            override fun updateUnread(count: Int) {
                IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
                    for (l in sIUIEventListeners)
                    {
                        l.onUnreadWatcher(count)
                    }
                })
            }
        })
    }

    /**
     * Returns a fixed base address string. It does not depend on init or any state.
     */
    fun getApiMedia():String
    {
        return "http://media.example/"
    }
}
