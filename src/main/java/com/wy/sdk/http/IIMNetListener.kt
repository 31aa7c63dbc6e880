/*
 * Callbacks for network availability and loss, connection state changes with a hint, forced
 * offline, and connects and disconnects with a code.
 */
package com.wy.sdk.http

import android.net.Network

interface IIMNetListener {
    fun onAvailable()
    fun onLost(network: Network)
    fun onConnectStatusUpdate(sate: TIMIMState.TIMConnectState, stateHint: String)
    fun onForceOffline()
    fun onConnected()
    fun onDisconnected(code: Int, desc: String)
}
