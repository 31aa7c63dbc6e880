/*
 * One message record as exchanged in JSON; IMMessageConverter.Messages turns lists of these to and
 * from strings, and msg_type starts as IMMessageType.INVALID.
 */
package com.wy.sdk.bean;

public class IMMessageJsonInfo {

    public String id           = "";
    public String from_id      = "";    //消息发送方id
    public String to_id        = "";
    public long   seq          = 0;
    public long   msg_time     = 0;
    public int    msg_type     = IMMessageType.INVALID;
    public int    content_type = 0;
    public String content      = "";
    public int    _is_read     = 0;
}
