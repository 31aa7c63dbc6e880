/*
 * Socket connection listener whose hint and state hooks do nothing unless overridden.
 */
package com.wy.sdk.callback;

import com.calravio.core.socket.SocketState;

public abstract class IMConnectCallback {

    public void onHint(String s) {
    }

    public void onState(SocketState state) {
    }
}
