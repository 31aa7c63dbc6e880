/*
 * Groups the socket connection states with display hints, plus the close codes.
 */
package com.wy.sdk.http

class TIMIMState {

    enum class TIMConnectState(var status:Int, var hint:String) {
        /**
         * INVALID and DISCONNECTED both use status -1, so status alone cannot tell them apart.
         */
        INVALID(-1, "正在初始化"),
        DISCONNECTED(-1, "与服务器连接已断开，请检查网络设置"),
        CONNECTING(0, "与服务器正在连接中..."),
        RECONNECT(2, "与服务器尝试重新连接中..."),
        CONNECTED(1, "与服务器连接成功")
    }

    // 4000 与服务器链接断开
    // 4001 主动与服务器链接断开
    enum class TIMConnectCode(var code:Int, var hint:String) {
        NORMAL_CLOSE(4000,"与服务器链接断开"),
        ABNORMAL_CLOSE(4001,"主动与服务器链接断开")
    }
}
