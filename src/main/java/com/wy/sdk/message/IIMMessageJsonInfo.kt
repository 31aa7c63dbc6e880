/*
 * Mirrors one message as JSON with snake_case keys. is_read is private and is reached only through
 * is_read() and set_read().
 */
package com.wy.sdk.message

/**
 * 消息，对应json串
 */
public class IIMMessageJsonInfo {
    //消息id
    var id: String = ""

    //发送者id
    var from_id: String = ""

    //接收者id
    var to_id: String = ""

    //内容
    var content: String = ""

    //消息类型，对应IIMMsgType
    var msg_type: Int = 0

    //消息时间
    var msg_time: Long = 0
    private var is_read: Int = 0
    var seq: Long = 0
    var content_type: Int = 0

    fun is_read(): Int = is_read
    fun set_read(value: Int) {
        is_read = value
    }

}
