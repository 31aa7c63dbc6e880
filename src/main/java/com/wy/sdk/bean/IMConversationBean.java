/*
 * Holds one conversation row: the peer user id, the last message time, an unread count and a
 * friend flag.
 */
package com.wy.sdk.bean;

public class IMConversationBean {

    public String user_id      = "";
    public long   msg_time     = 0;
    public int    un_read_num;
    public int    _is_friend   = 0;     //1是好友
}
