/*
 * Bare holder for an account, a sender id, an ack byte array and parsed JSON messages, with no
 * defaults.
 */
package com.wy.sdk.database;

import com.wy.sdk.bean.IMMessageJsonInfo;

import java.util.List;

public class IMDataUnreceivedMessage {
    public int id;
    public String user_id;
    public String from_id;
    public byte[] ack;
    public List<IMMessageJsonInfo> messages;
}
