/*
 * Row pairing an account and a conversation with a message sequence number. toString labels itself
 * IMSeq for logging.
 */
package com.wy.sdk.database;

/**
 * 请求消息表
 */
public class IMDataSeq {

    public int id = 0;                                  //表数据id,自动生成
    public String userId = "";                          //账号
    public String conversationId = "";                  //会话id
    public long seq = 0;                                //消息序列

    @Override
    public String toString() {
        return "IMSeq{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", seq=" + seq +
                '}';
    }
}
