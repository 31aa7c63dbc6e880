/*
 * Protocol hooks that do nothing by default: no ping is sent, and no frame counts as a connect or
 * pong reply until a subclass overrides them.
 */
package com.calravio.core.socket;

import okhttp3.WebSocket;

public class SocketMessageTask {

    protected Object buildPing() {
        return null;
    }

    protected boolean sendPing() {
        return false;
    }

    protected boolean receiverPong(WebSocket webSocket, Object object) {
        return false;
    }

    protected boolean receiverConnect(WebSocket webSocket, Object object) {
        return false;
    }
}
