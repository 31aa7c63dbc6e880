/*
 * Keeps one OkHttp WebSocket to the chat server open and sends encoded protocol frames over it.
 * startConnect goes through buildConnect, which marks the state CONNECTING and calls initWebSocket
 * to start a handshake with login headers. The listener's onOpen then stores the socket, sets
 * CONNECTED and starts a heartbeat on a main-thread Handler. Every state change goes through the
 * currentState setter, which notifies TIMIMStateHint and the optional stateListener. A failure, a
 * missed heartbeat reply or a refused send calls tryReconnect, which schedules buildConnect one
 * second later unless reconnecting is off, the close was manual or the user is not logged in.
 */
package com.wy.sdk.http

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMCommon
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationSeq
import com.wy.sdk.message.IIMMessage
import java.net.ProtocolException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class IIMSocketManagerImpl(builder: Builder) :
    IIMSocketManagerInterface {
    private val TAG = IIMSocketManagerImpl::class.java.simpleName
    /**
     * Fixed reconnect delay of 1000 ms, used by tryReconnect for every attempt.
     */
    private val RECONNECT_INTERVAL = 1 * 1000
    /**
     * 120000 ms, used as the call, read and write timeout when this class builds its own client.
     */
    private val RECONNECT_MAX_TIME = (2 * 60 * 1000).toLong()
    /**
     * Heartbeat period of 60000 ms; pingPongRunnable reposts itself at this interval.
     */
    private val CONNECT_PING_TIME = (60 * 1000).toLong()
    /**
     * Starts as INVALID, which is neither CONNECTED nor CONNECTING, so the first buildConnect goes
     * ahead.
     */
    private var mCurrentState = TIMIMState.TIMConnectState.INVALID
    /**
     * Only read for logging; tryReconnect increments it and cancelReconnect resets it to 0.
     */
    private var reconnectCount = 0
    private val isNeedReconnect: Boolean
    /**
     * Assigned only in onOpen, so it is null until the first successful handshake and afterwards
     * keeps the last opened socket.
     */
    private var mWebSocket: WebSocket? = null
    private var mOkHttpClient: OkHttpClient? = null
    /**
     * Built once and reused, so its user and token headers stay fixed until stopConnect(true)
     * clears it.
     */
    private var mRequest: Request? = null
    /**
     * All heartbeat, timeout and reconnect timers are posted here, so they run on the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val mLock: Lock = ReentrantLock()
    /**
     * While true, tryReconnect does nothing; only startConnect sets it back to false.
     */
    private var isManualClose = false

    /**
     * Builds the client and request on first use, cancels every call on the client's dispatcher,
     * including any handshake still pending, and then starts a new socket while holding mLock. If
     * the thread is interrupted while waiting for the lock, no socket is started.
     */
    private fun initWebSocket() {
        if (mOkHttpClient == null) {
            //设置超时 读写超时 未操作超时时间
            mOkHttpClient =
                OkHttpClient.Builder().retryOnConnectionFailure(true)
                    .callTimeout(RECONNECT_MAX_TIME, TimeUnit.MILLISECONDS)
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(RECONNECT_MAX_TIME, TimeUnit.MILLISECONDS)
                    .writeTimeout(RECONNECT_MAX_TIME, TimeUnit.MILLISECONDS).build()
        }
        if (mRequest == null) {
            // The Device header falls back to an empty string when getDeviceId returns null.
            mRequest =
                Request.Builder().addHeader("Userid", IIMManager.getInstance().getLoginUser())
                    .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
                    .addHeader("Device-Type", IIMCommon.TIM_DEVICE_TYPE)
                    .addHeader("Device", IIMCommon.getDeviceId() ?: "")
                    .addHeader("token", IIMManager.getInstance().getUserSign())
                    .url(IIMCommon.getSockApi()).build()
        }
        //关闭所有dispatcher

        mOkHttpClient!!.dispatcher().cancelAll()
        //尝试中断式获取锁?
        try {
            mLock.lockInterruptibly()
            try {
                // The returned socket is not kept here; the result arrives through
                // mWebSocketListener, and onOpen stores it.
                mOkHttpClient!!.newWebSocket(mRequest!!, mWebSocketListener)
            } finally {
                mLock.unlock()
            }
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Fluent setters that each return the same builder; the init block reads only needReconnect
     * and mOkHttpClient from it.
     */
    class Builder {
        private var wsUrl: String? = null
        var mOkHttpClient: OkHttpClient? = null
        var needReconnect = true
        fun wsUrl(wsUrl: String?): Builder {
            this.wsUrl = wsUrl
            return this
        }

        fun client(okHttpClient: OkHttpClient?): Builder {
            mOkHttpClient = okHttpClient
            return this
        }

        fun needReconnect(needReconnect: Boolean): Builder {
            this.needReconnect = needReconnect
            return this
        }

        fun build(): IIMSocketManagerImpl {
            return IIMSocketManagerImpl(this)
        }
    }

    /**
     * Null before the first onOpen.
     */
    override val webSocket: WebSocket?
        get() = mWebSocket

    /**
     * CONNECTING and RECONNECT both count as not connected.
     */
    override fun isConnected(): Boolean {
        return mCurrentState == TIMIMState.TIMConnectState.CONNECTED
    }

    /**
     * The setter fires the hint and the listener even when the value does not change. It runs on
     * the calling thread, which is an OkHttp thread when a socket callback sets the state.
     */
    @get:Synchronized
    @set:Synchronized
    override var currentState: TIMIMState.TIMConnectState
        get() = mCurrentState
        set(currentStatus) {
            mCurrentState = currentStatus
            TIMIMStateHint.connectHint()
            if (stateListener != null) {
                stateListener!!.updateState(currentStatus)
            }
        }

    //启动心跳 发送计时 pintPongRun->发送心跳并计时10秒->无回复 pingPongError Run
    //通信成功走 recvPing
    fun startPingPong() {
        // The pending run is removed before the post so that repeated starts do not create two
        // heartbeat chains.
        mainHandler.removeCallbacks(pingPongRunnable)
        mainHandler.post(pingPongRunnable)
    }

    fun stopPingPong() {
        mainHandler.removeCallbacks(pingPongRunnable)
        mainHandler.removeCallbacks(pingPongErrorRunnable)
    }

    /**
     * Clearing the pending timeout is the only thing that stops pingPongErrorRunnable from
     * dropping the connection 10 seconds after a ping.
     */
    fun recvPingPong() {
        mainHandler.removeCallbacks(pingPongErrorRunnable)
    }

    override fun startConnect() {
        isManualClose = false
        buildConnect()
    }

    /**
     * A manual stop clears the cached request and blocks reconnects. A non-manual stop disconnects
     * but lets later failures reconnect.
     */
    override fun stopConnect(isManual: Boolean) {
        isManualClose = isManual
        if (isManualClose) {
            mRequest = null
        }
        disconnect()
    }

    /**
     * Returns false when there is no context or no active network.
     */
    private fun isNetworkConnected(): Boolean {
        if (IIMManager.getInstance().context != null) {
            val mConnectivityManager =
                IIMManager.getInstance().context!!.getSystemService("connectivity") as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable
            }
        }
        return false
    }

    //发起重连
    private fun tryReconnect() {
        // The heartbeat is stopped first, so it ends even when the method returns early below.
        stopPingPong()
        if (!isNeedReconnect || isManualClose) {
            return
        }

        // This does not return: the state is forced to DISCONNECTED and logged, and a reconnect is
        // still scheduled if the user is logged in.
        if (!isNetworkConnected()) {
            currentState = TIMIMState.TIMConnectState.DISCONNECTED
            IIMLog.e(TAG, "请您检查网络，未连接")
        }

        // When the user is not logged in, the method leaves the state as it is and schedules
        // nothing.
        if (!IIMManager.getInstance().isLogin()) {
            return
        }
        currentState = TIMIMState.TIMConnectState.RECONNECT
        var delay = RECONNECT_INTERVAL
        // Each call queues the same runnable one second ahead, for example two failures in a row
        // queue it twice.
        mainHandler.postDelayed(reconnectRunnable, delay.toLong())
        IIMLog.e(TAG, "reconnectCount[$reconnectCount]")
        reconnectCount++
    }

    private val reconnectRunnable: Runnable = object : Runnable {
        override fun run() {
            IIMLog.e(TAG, "服务器重连接中...")
            // Does nothing if a connection opened during the delay.
            if (mCurrentState != TIMIMState.TIMConnectState.CONNECTED) {
                // Removing the other queued copies means two tryReconnect calls produce one
                // buildConnect, and buildConnect's CONNECTING check stops any further duplicate.
                mainHandler.removeCallbacks(this)
                buildConnect()
            }
        }
    }

    //取消重连
    private fun cancelReconnect() {
        // Stops the heartbeat, its timeout and any pending reconnect, and resets the counter; it
        // is called both on open and on disconnect.
        mainHandler.removeCallbacks(pingPongRunnable)
        mainHandler.removeCallbacks(pingPongErrorRunnable)
        mainHandler.removeCallbacks(reconnectRunnable)
        reconnectCount = 0
    }

    //webSocket连接成功，执行此方法
    private fun connected() {
        cancelReconnect()
    }

    //断开连接
    private fun disconnect() {
        // Returns without cancelling timers when the state is already DISCONNECTED.
        if (mCurrentState == TIMIMState.TIMConnectState.DISCONNECTED) {
            return
        }
        cancelReconnect()
        if (mOkHttpClient != null) {
            if (mOkHttpClient != null) {
                val dispatcher = mOkHttpClient!!.dispatcher()
                dispatcher?.cancelAll()
            }
        }
        if (mWebSocket != null) {
            // OkHttp's close returns false when the socket is already closing, closed or
            // cancelled. The state is set here only when the close is accepted; the listener's
            // onClosing and onClosed also set it.
            val isClosed = mWebSocket!!.close(
                TIMIMState.TIMConnectCode.ABNORMAL_CLOSE.code,
                TIMIMState.TIMConnectCode.ABNORMAL_CLOSE.hint
            )
            if (!isClosed) {
                IIMLog.e(TAG, "服务器连接关闭失败")
            } else {
                currentState = TIMIMState.TIMConnectState.DISCONNECTED
            }
        }
    }

    //内部使用连接操作  现链接只有此处发起连接
    @Synchronized
    private fun buildConnect() {
        // With no network the state becomes DISCONNECTED, so the check below does not skip, and an
        // attempt is still made.
        if (!isNetworkConnected()) {
            currentState = TIMIMState.TIMConnectState.DISCONNECTED
        }
        // Prevents a second socket while one is open or a handshake is in flight; @Synchronized
        // serialises callers that race here.
        if (currentState == TIMIMState.TIMConnectState.CONNECTED || currentState == TIMIMState.TIMConnectState.CONNECTING) {
            return
        }
        currentState = TIMIMState.TIMConnectState.CONNECTING
        initWebSocket()
    }


    @Synchronized
    @Throws(ProtocolException::class)
    override fun getSeq(
        conversationId: String, sender: String, receive: String,
        cb: IIMValueCallBack<List<IIMConversationSeq>>
    ): Boolean {
        // Encodes sender and receiver with EncoderCptr and delegates to the private overload.
        return getSeq(
            conversationId,
            IIMSocketMessageParse.EncoderCptr(
                sender,
                receive
            ),
            cb
        )
    }

    /**
     * 发送请求服务器最大seq
     */
    @Synchronized
    private fun getSeq(
        conversationId: String,
        msgProtocol: IIMSocketProtocol,
        cb: IIMValueCallBack<List<IIMConversationSeq>>
    ): Boolean {
        // The callback is registered under conversationId before sending so that the reply can
        // find it. When the state is not CONNECTED or the send is refused, cb.onError("-1", ...)
        // runs synchronously and false is returned. Only a refused send also starts a reconnect.
        var isSend = false
        if (mWebSocket != null && mCurrentState == TIMIMState.TIMConnectState.CONNECTED) {
            //回调可能需要随时调用 null 所以得将变量保留
            IIMSocketMessageParse.setSeqCallBack(conversationId, cb)
            // OkHttp's send returns false when the socket is closing or closed, or when its
            // outgoing buffer is full.
            isSend = mWebSocket!!.send(ByteString.of(*msgProtocol.toBytes()!!))
            if (!isSend) {
                tryReconnect()
            }
        }
        if (!isSend) {
            cb.onError("-1", "send onFailure")
        }
        return isSend
    }

    fun testSend(): Boolean {
        // Sends an empty text frame; returns false when there is no socket.
        return mWebSocket?.send("")
            ?: false
    }

    override fun send(message: IIMMessage): Boolean {
        // EncoderMsg can return null; then false is returned without touching the socket or the
        // state.
        val protocol = IIMSocketMessageParse.EncoderMsg(message)
        return if (protocol != null) {
            send(protocol)
        } else false
    }

    /**
     * Sends regardless of state and never triggers a reconnect on failure.
     */
    fun sendACK(msgProtocol: IIMSocketProtocol): Boolean {
        return if (mWebSocket != null) {
            mWebSocket!!.send(ByteString.of(*msgProtocol.toBytes()!!))
        } else false
    }


    /**
     * 发送消息统一设置状态
     *
     * @param msgProtocol
     * @return
     */
    private fun send(msgProtocol: IIMSocketProtocol): Boolean {
        // The send hint is reset to false first and set to the result only when CONNECTED. A
        // socket that exists but is not connected, or a refused send, triggers a reconnect. With
        // no socket, the method just returns false.
        var isSend = false
        TIMIMStateHint.sendHint(false)
        if (mWebSocket != null) {
            if (mCurrentState == TIMIMState.TIMConnectState.CONNECTED) {
                if (mWebSocket != null) {
                    isSend = mWebSocket!!.send(ByteString.of(*msgProtocol.toBytes()!!))
                }
                TIMIMStateHint.sendHint(isSend)
            }
            if (!isSend) {
                tryReconnect()
            }
        }
        return isSend
    }

    /**
     * Each run sends a ping, schedules the next ping and arms a 10 s timeout. For example, a ping
     * at 0 s arms a timeout at 10 s and the next ping at 60 s. With no socket, the chain stops.
     */
    private val pingPongRunnable = object : Runnable {
        override fun run() {
            if (mWebSocket != null) {
                mWebSocket!!.send(
                    ByteString.of(
                        *IIMSocketMessageParse.EncoderPing().toBytes()!!
                    )
                )
                mainHandler.postDelayed(this, CONNECT_PING_TIME)
                mainHandler.postDelayed(pingPongErrorRunnable, (10 * 1000).toLong())
            }
        }
    }

    private val pingPongErrorRunnable = object : Runnable {
        override fun run() {
            // Closes the current socket, then schedules a reconnect unless the close was manual or
            // reconnecting is off.
            disconnect()
            tryReconnect()
        }
    }
    private val mWebSocketListener: WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // The socket is stored before the state is published as CONNECTED, so send and getSeq
            // find it once isConnected is true.
            mWebSocket = webSocket
            connected()
            if (Looper.myLooper() != Looper.getMainLooper()) {
                IIMLog.e(TAG, "服务器连接成功(非主线程)")
            } else {
                IIMLog.e(TAG, "服务器连接成功")
            }
            currentState = TIMIMState.TIMConnectState.CONNECTED
            startPingPong()
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                IIMLog.e(TAG, "onMessage(非主线程)")
            } else {
                IIMLog.e(TAG, "onMessage")
            }
            // Binary frames are handed to the parser; text frames below are only logged.
            IIMSocketMessageParse.parse(bytes)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                IIMLog.e(TAG, "onMessage(非主线程)")
            } else {
                IIMLog.e(TAG, "onMessage")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            if (Looper.myLooper() != Looper.getMainLooper()) {
                IIMLog.e(TAG, "服务器连接关闭中(非主线程)" + code + ": " + reason)
            } else {
                IIMLog.e(TAG, "服务器连接关闭中" + code + ": " + reason)
            }
            // Ignores events from an older socket while the current one is connected, so a stale
            // attempt cannot mark the live connection disconnected.
            if (webSocket !== mWebSocket && mCurrentState == TIMIMState.TIMConnectState.CONNECTED) return
            currentState = TIMIMState.TIMConnectState.DISCONNECTED
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            if (Looper.myLooper() != Looper.getMainLooper()) {
                IIMLog.e(TAG, "服务器连接已关闭(非主线程)" + code + ": " + reason)
            } else {
                IIMLog.e(TAG, "服务器连接已关闭" + code + ": " + reason)
            }
            if (webSocket !== mWebSocket && mCurrentState == TIMIMState.TIMConnectState.CONNECTED) return
            currentState = TIMIMState.TIMConnectState.DISCONNECTED
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            t.printStackTrace()
            if (Looper.myLooper() != Looper.getMainLooper()) {
                IIMLog.e(
                    TAG,
                    "服务器连接失败(非主线程), 按需求开始重新链接： " + response + " :" + t.message
                )
            } else {
                IIMLog.e(TAG, "服务器连接失败, 按需求开始重新链接： " + response + " :" + t.message)
            }
            if (webSocket !== mWebSocket && mCurrentState == TIMIMState.TIMConnectState.CONNECTED) return
            currentState = TIMIMState.TIMConnectState.DISCONNECTED
            // Failure is the only listener callback that starts a reconnect; closing and closed
            // only update the state.
            tryReconnect()
        }
    }

    /**
     * Called from the currentState setter on every change; may be null.
     */
    var stateListener: TIMSocketStateListener? = null

    interface TIMSocketStateListener {
        fun updateState(state: TIMIMState.TIMConnectState?)
    }

    /**
     * Copies only the reconnect flag and the optional client from the builder.
     */
    init {
        isNeedReconnect = builder.needReconnect
        mOkHttpClient = builder.mOkHttpClient
    }
}
