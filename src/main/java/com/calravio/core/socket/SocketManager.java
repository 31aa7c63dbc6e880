/*
 * Keeps one OkHttp WebSocket alive as a process-wide singleton and leaves protocol details to a
 * SocketMessageTask. The public startConnect stores the URL, headers, retry flag and task, then
 * builds a client and request and opens the socket. Incoming frames go first to the task's connect
 * and pong checks, and any other frame goes to the registered SocketListeners. A connect reply
 * starts a ping loop on the Handler, where each ping arms a 5 s error runnable that only a pong
 * cancels. Network and foreground events probe the socket and reconnect, and every state change is
 * broadcast.
 */
package com.calravio.core.socket;

import android.app.Activity;
import android.os.Handler;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class SocketManager {

    /**
     * Initialization-on-demand holder: the JVM creates the singleton on the first getInstance
     * call, thread-safely and without explicit locking.
     */
    private static class SocketManagerHolder {
        private final static SocketManager holder = new SocketManager();
    }

    public final String TAG = "SocketManager";

    /**
     * 心跳间隔
     */
    private final int CONNECT_PING_TIME = 10 * 1000;

    private OkHttpClient mOkHttpClient;
    private Request mRequest;
    private String mSocketUrl = "";
    private Map<String, String> mHeaders;
    /**
     * Written only through setCurrentState, which also notifies listeners; retryConnect reads it
     * to skip overlapping attempts.
     */
    private SocketState mCurrentState = SocketState.INVALID;
    /**
     * When false, retryConnect returns at once, so failures, ping timeouts and network or
     * foreground events leave the socket down.
     */
    private boolean isRetry = true;
    private Lock mLock = new ReentrantLock();
    /**
     * The no-argument constructor binds the Handler to the looper of the thread that first calls
     * getInstance, and both ping runnables run there.
     */
    private Handler mHandler = new Handler();
    private SocketMessageTask messageTask;
    private Runnable pingRunnable = new Runnable() {

        @Override
        public void run() {
            // Without a task there is no ping protocol, so the loop ends and is not rescheduled.
            if (messageTask == null) {
                return;
            }
            boolean isSuccess = messageTask.sendPing();
            LogUtils.d(TAG, "send ping：" + isSuccess);
            // The pong deadline is armed even when sendPing returned false. A pong within 5 s
            // removes pingErrorRunnable; otherwise it fires and reconnects.
            mHandler.postDelayed(pingErrorRunnable, 5 * 1000);
            // Reposts itself, so the loop keeps running until removeRunnable clears it.
            mHandler.postDelayed(this, CONNECT_PING_TIME);
        }

    };

    private Runnable pingErrorRunnable = new Runnable() {

        @Override
        public void run() {
            // Setting CONNECT_ERROR first matters: retryConnect returns early while the state is
            // CONNECT_ING.
            setCurrentState(SocketState.CONNECT_ERROR);
            retryConnect();
        }

    };

    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            // Events from an older socket are ignored only while the current one is CONNECT_OK.
            // Before onOpen, mWebSocket still holds the previous socket, so a failing handshake
            // still reports an error.
            if (webSocket != mWebSocket && mCurrentState == SocketState.CONNECT_OK) return;
            setCurrentState(SocketState.CONNECT_ERROR);
            LogUtils.d("WebSocket onClosed code isMainThread: " + ThreadUtils.isMainThread(), mCurrentState.toString());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            if (webSocket != mWebSocket && mCurrentState == SocketState.CONNECT_OK) return;
            setCurrentState(SocketState.CONNECT_ERROR);
            LogUtils.d("WebSocket onClosing isMainThread: " + ThreadUtils.isMainThread(), mCurrentState.toString());
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            if (webSocket != mWebSocket && mCurrentState == SocketState.CONNECT_OK) return;
            setCurrentState(SocketState.CONNECT_ERROR);
            LogUtils.d("WebSocket onFailure isMainThread: " + ThreadUtils.isMainThread(), mCurrentState.toString());
            // Reconnect only when the device has network; otherwise the network onConnected
            // callback triggers the retry.
            if (NetworkUtils.isConnected()) {
                retryConnect();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            try {
                // The connect check runs before the pong check. A connect reply starts the ping
                // loop and sets CONNECT_OK, a pong cancels the pending deadline, and any other
                // frame goes to every listener.
                if (messageTask != null && messageTask.receiverConnect(webSocket, text)) {
                    LogUtils.d(TAG, "WebSocket onMessage: 连接成功 isMainThread: " + ThreadUtils.isMainThread());
                    mHandler.post(pingRunnable);
                    setCurrentState(SocketState.CONNECT_OK);
                } else if (messageTask != null && messageTask.receiverPong(webSocket, text)) {
                    LogUtils.d(TAG, "WebSocket onMessage: 收到心跳 isMainThread: " + ThreadUtils.isMainThread(), text.hashCode());
                    mHandler.removeCallbacks(pingErrorRunnable);
                } else {
                    // CopyOnWriteArrayList lets listeners be added or removed from other threads
                    // during this loop without a ConcurrentModificationException.
                    for (SocketListener listener : mSocketListeners) {
                        listener.onMessage(text);
                    }
                }
            } catch (Exception e) {
                // Exceptions from the task or a listener are swallowed, so the callback still
                // returns normally and later frames keep arriving.
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            try {
                if (messageTask != null && messageTask.receiverConnect(webSocket, bytes)) {
                    // only header names are logged, values may carry credentials
                    LogUtils.d(TAG, "WebSocket onMessage: 连接成功 isMainThread: " + ThreadUtils.isMainThread() + ", header: " + (mHeaders != null ? mHeaders.keySet() : null));
                    mHandler.post(pingRunnable);
                    setCurrentState(SocketState.CONNECT_OK);
                } else if (messageTask != null && messageTask.receiverPong(webSocket, bytes)) {
                    LogUtils.d(TAG, "WebSocket onMessage: 收到心跳 isMainThread: " + ThreadUtils.isMainThread() + ", header: " + (mHeaders != null ? mHeaders.keySet() : null));
                    mHandler.removeCallbacks(pingErrorRunnable);
                } else {
                    for (SocketListener listener : mSocketListeners) {
                        listener.onMessage(bytes);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            LogUtils.d("WebSocket onOpen isMainThread: " + ThreadUtils.isMainThread());
            // mWebSocket is assigned only here and never set back to null, so it can still refer
            // to a closed socket.
            mWebSocket = webSocket;
            // Clears the ping loop left from the previous connection; a new loop starts only once
            // the task recognises a connect reply.
            removeRunnable();
        }

    };
    private WebSocket mWebSocket;
    private List<SocketListener> mSocketListeners = new CopyOnWriteArrayList<>();

    public void addSocketListener(SocketListener listener) {
        // Duplicate registrations are ignored, so each listener receives each event once.
        if (!mSocketListeners.contains(listener)) {
            mSocketListeners.add(listener);
        }
    }

    public void removeSocketListener(SocketListener listener) {
        if (mSocketListeners.contains(listener)) {
            mSocketListeners.remove(listener);
        }
    }

    private SocketManager() {
        // The singleton's constructor registers both listeners once, and they stay registered with
        // the singleton for the life of the process.
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {

            @Override
            public void onDisconnected() {
                LogUtils.d("NetworkStatusChanged onDisconnected");
                setCurrentState(SocketState.CONNECT_ERROR);
                removeRunnable();
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                LogUtils.d("NetworkStatusChanged onConnected");
                if (mWebSocket != null) {
                    // An empty text frame probes the socket. send returns false once the socket is
                    // closing or closed, which leads to a reconnect; true restarts the ping loop
                    // from scratch.
                    if (!mWebSocket.send("")) {
                        setCurrentState(SocketState.CONNECT_ERROR);
                        retryConnect();
                    } else {
                        removeRunnable();
                        mHandler.post(pingRunnable);
                    }
                } else {
                    // No socket has opened yet, so go straight to a connection attempt.
                    setCurrentState(SocketState.CONNECT_ERROR);
                    retryConnect();
                }
            }

        });

        // Returning to the foreground probes the connection the same way a network reconnect does.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {

            @Override
            public void onForeground(Activity activity) {
                LogUtils.d("app onForeground");
                if (mWebSocket != null) {
                    if (!mWebSocket.send("")) {
                        setCurrentState(SocketState.CONNECT_ERROR);
                        retryConnect();
                    } else {
                        removeRunnable();
                        mHandler.post(pingRunnable);
                    }
                } else {
                    setCurrentState(SocketState.CONNECT_ERROR);
                    retryConnect();
                }
            }

            @Override
            public void onBackground(Activity activity) {
                LogUtils.d("app onBackground");
            }

        });
    }

    /**
     * 开启连接
     */
    private void startConnect() {
        // No connection is attempted until the public startConnect has supplied a URL.
        if (mSocketUrl.length() == 0) {
            LogUtils.e("socketUrl is empty");
            return;
        }
        try {
            // On a reconnect the previous client's calls are cancelled and both the client and the
            // request are rebuilt from the current URL and headers.
            if (mOkHttpClient != null && mRequest != null) {
                mOkHttpClient.dispatcher().cancelAll();
                mOkHttpClient = null;
                mRequest = null;
            }
            if (mOkHttpClient == null) {
                // Connecting may take up to 10 s, while whole calls, reads and writes may each
                // take up to 2 minutes.
                mOkHttpClient = new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .callTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
                        .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                        .readTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
                        .writeTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS).build();
            }
            if (mRequest == null) {
                Headers.Builder headersBuilder = new Headers.Builder();
                // A null or empty header map yields a request with no extra headers.
                if (mHeaders != null && mHeaders.size() > 0) {
                    for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                        headersBuilder.add(entry.getKey(), entry.getValue());
                    }
                }
                mRequest = new Request.Builder().headers(headersBuilder.build()).url(mSocketUrl).build();
            }
            // CONNECT_ING is set before opening, so retryConnect calls made meanwhile return
            // early. It lasts until a connect reply, failure or close changes it.
            setCurrentState(SocketState.CONNECT_ING);
            // The lock only wraps newWebSocket, which returns at once while the handshake
            // continues on OkHttp threads; an interrupt here goes to the catch.
            mLock.lockInterruptibly();
            mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
        } catch (Exception e) {
            e.printStackTrace();
            setCurrentState(SocketState.CONNECT_ERROR);
            // a request that could not be built would fail the same way again
            if (mRequest != null) {
                retryConnect();
            }
        } finally {
            // the lock is not yet held when building the request fails
            if (((ReentrantLock) mLock).isHeldByCurrentThread()) {
                mLock.unlock();
            }
        }
    }

    /**
     * Listeners are called on whichever thread changed the state: an OkHttp callback thread, the
     * Handler's thread or the caller's.
     */
    private void setCurrentState(SocketState state) {
        mCurrentState = state;
        for (SocketListener listener : mSocketListeners) {
            listener.onState(state);
        }
    }

    /**
     * synchronized stops two triggers, such as a ping timeout and onFailure, from both passing the
     * CONNECT_ING check. The first sets CONNECT_ING inside startConnect, so the second returns.
     */
    private synchronized void retryConnect() {
        if (!isRetry) {
            return;
        }
        if (mCurrentState == SocketState.CONNECT_ING) {
            return;
        }
        removeRunnable();
        startConnect();
    }

    /**
     * 终止连接websocket
     */
    private void stopConnect() {
        // Pings stop and the client's calls are cancelled before the socket is closed with the
        // ABNORMAL_CLOSE code and hint.
        removeRunnable();
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
            mOkHttpClient = null;
            mRequest = null;
        }
        if (mWebSocket != null) {
            boolean isClose = mWebSocket.close(SocketState.ABNORMAL_CLOSE.code, SocketState.ABNORMAL_CLOSE.hint);
            // close returns false when the socket is already closing or closed, and then the state
            // is left as it was.
            if (!isClose) {
                LogUtils.e(TAG, "服务器连接关闭失败");
            } else {
                setCurrentState(SocketState.CONNECT_ERROR);
            }
        }
    }

    private void removeRunnable() {
        mHandler.removeCallbacks(pingRunnable);
        mHandler.removeCallbacks(pingErrorRunnable);
    }

    /**
     * May return a socket that is already closed, since the field is never cleared.
     */
    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    /**
     * These values are kept for every later reconnect until the next call replaces them.
     */
    public void startConnect(final String socketUrl, final Map<String, String> headers, final boolean isRetry, SocketMessageTask messageTask) {
        mSocketUrl = socketUrl;
        mHeaders = headers;
        this.isRetry = isRetry;
        this.messageTask = messageTask;
        startConnect();
    }

    /**
     * 终止连接websocket
     */
    public void stopConnect(final boolean isRetry) {
        // isRetry is set before stopping, so an onFailure caused by the shutdown reconnects only
        // when it is true.
        this.isRetry = isRetry;
        stopConnect();
    }

    public boolean send(ByteString byteString) {
        boolean isSuccess = false;
        if (mWebSocket != null) {
            isSuccess = mWebSocket.send(byteString);
            if (!isSuccess) {
                // A failed send is retried up to three more times, four attempts in all, back to
                // back with no wait between them.
                for (int i = 0; i < 3; i++) {
                    isSuccess = mWebSocket.send(byteString);
                    if (isSuccess) {
                        break;
                    }
                }
            }
        }
        return isSuccess;
    }

    /**
     * Unlike the binary overload, text is sent once with no retries.
     */
    public boolean send(String text) {
        if (mWebSocket != null) {
            return mWebSocket.send(text);
        }
        return false;
    }

    public SocketState getCurrentState() {
        return mCurrentState;
    }

    public static SocketManager getInstance() {
        return SocketManagerHolder.holder;
    }

}
