/*
 * Manages a connection: state, the underlying WebSocket, and start and stop with a retry flag.
 */
package com.calravio.core.socket;

import okhttp3.WebSocket;

public interface SocketManagerInterface {
    boolean isConnected();

    SocketState getCurrentState();

    WebSocket getWebSocket();

    void setCurrentState(SocketState socketState);

    void startConnect();

    void stopConnect(boolean isRetry);
}
