/*
 * Connection states, each pairing a numeric code with a user-facing hint; the code is
 * package-private and outside the package shows only through toString, which prints both.
 */
package com.wy.sdk.bean;

public enum IMState {
    INVALID(4000, "正在初始化"),
    CONNECT_ERROR(4001, "与服务器连接失败，请检查网络设置"),
    CONNECT_ING(4003, "与服务器正在连接中..."),
    CONNECT_OK(4004, "与服务器连接成功"),
    ABNORMAL_CLOSE(4005, "主动与服务器断开链接");
    int code;
    String hint;

    IMState(int code, String hint) {
        this.code = code;
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public String toString() {
        return "IMSocketState{" +
                "code=" + code +
                ", hint='" + hint + '\'' +
                '}';
    }
}
