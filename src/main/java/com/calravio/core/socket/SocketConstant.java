/*
 * Holds integer codes for a socket chat protocol in three separate groups: SOCKET_* command types,
 * ELEMENT_* kinds of message element and MSG_* message categories. The groups reuse numbers, so 1
 * means a chat command, a text element or a system message depending on which field it is compared
 * against. A value only has to be unique within its own group.
 */
package com.calravio.core.socket;

public class SocketConstant {
    /**
     * 聊天消息
     */
    public static final int SOCKET_CHAT = 1;

    /**
     * 通知消息
     */
    public static final int SOCKET_NOTICE = 2;

    /**
     * 聊天消息Ack
     */
    public static final int SOCKET_CHAT_ACK = 3;

    /**
     * sequence请求
     */
    public static final int SOCKET_SEQ = 4;
    /**
     * sequence回复
     */
    public static final int SOCKET_SEQ_ACK = 5;

    /**
     * 心跳
     */
    public static final int SOCKET_PING = 6;


    /**
     * 连接回复
     */
    public static final int SOCKET_CONN_ACK = 7;

    /**
     * 心跳回复
     */
    public static final int SOCKET_PING_ACK = 8;

    /**
     * 通知消息Ack
     */
    public static final int SOCKET_NOTICE_ACK = 9;

    /**
     * socket 未知命令
     */
    public static final int SOCKET_N_ACK = 153;

    /**
     * 文本元素
     */
    public static final int ELEMENT_TEXT = 1;

    /**
     * 表情元素
     */
    public static final int ELEMENT_FACE = 2;

    /**
     * 图片元素
     */
    public static final int ELEMENT_IMAGE = 3;

    /**
     * 声音元素
     */
    public static final int ELEMENT_SOUND = 4;

    /**
     * 视频元素
     */
    public static final int ELEMENT_VIDEO = 5;

    /**
     * 视频缩略图
     */
    public static final int ELEMENT_VIDEO_THUMB = 6;

    /**
     * JSONArray
     */
    public static final int ELEMENT_JSON_ARRAY = 17;

    /**
     * JSONObject
     */
    public static final int ELEMENT_JSON_OBJECT = 18;

    /**
     * 系统消息
     */
    public static final int MSG_SYS = 1;
    /**
     * 系统消息收到反馈
     */
    public static final int MSG_SYS_RECEIVED = 2;

    /**
     * c2c 会话消息
     */
    public static final int MSG_CHAT_C2C = 17;

    /**
     * 群组会话消息
     */
    public static final int MSG_CHAT_GROUP = 18;

    /**
     * 系统模块消息
     */
    public static final int MSG_MODULE = 33;
    /**
     * 系统模块消息收到反馈
     */
    public static final int MSG_MODULE_RECEIVED = 34;

}
