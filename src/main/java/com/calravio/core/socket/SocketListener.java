/*
 * Receives socket traffic: text frames, binary frames and connection state changes.
 */
package com.calravio.core.socket;

import okio.ByteString;

public interface SocketListener {

    void onMessage(ByteString string);

    void onMessage(String string);

    void onState(SocketState state);

}
