package com.wy.sdk.message

/**
 * 消息类型
 */
public enum class IIMHttpType(var type:Int) {

    //无效数值
    invalid(0),
    //消息推送
    chat(1),
    //通知推送
    notice(2),
    //消息推送应答
    chat_ack(3),
    //seq
    seq(4),
    //seq 应答
    seq_ack(5),
    //链接应答
    conn_ack(7),
    //ping
    ping(6),
    //ping应答
    ping_ack(8),
    //notice应答
    notice_ack(9),
    n_ack(153);

    companion object {
        // 未匹配到时返回 invalid
        fun get(type: Int): IIMHttpType {
            // Codes are not in declaration order (ping is 6, conn_ack 7); unknown codes return
            // invalid.
            IIMHttpType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return invalid
        }
    }
}
