/*
 * Defines the socket connection states, each holding a numeric code between 4000 and 4005 and a
 * human-readable hint message, exposed through getCode and getHint and printed together by
 * toString.
 */
package com.calravio.core.socket;

public enum SocketState {

    INVALID(4000,"正在初始化"),
    CONNECT_ERROR(4001,"与服务器连接失败，请检查网络设置"),
    CONNECT_ING(4003,"与服务器正在连接中..."),
    CONNECT_OK(4004,"与服务器连接成功"),
    ABNORMAL_CLOSE(4005,"主动与服务器断开链接"),
    ;

    SocketState(int code, String hint) {
        this.code = code;
        this.hint = hint;
    }

    int code;

    public int getCode() {
        return code;
    }

    public String getHint() {
        return hint;
    }

    String hint;

    @Override
    public String toString() {
        return "SocketState{" +
                "code=" + code +
                ", hint='" + hint + '\'' +
                '}';
    }
}
