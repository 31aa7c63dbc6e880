/*
 * Holds one chat message row, built either empty or from an IMMessage. The copying constructor
 * derives the sequence number from the message id and copies the remaining fields across. isSelf
 * compares the sender with the current account from IMManager, and asyncIsRead flips the stored
 * read flag.
 */
package com.wy.sdk.database;

import com.wy.sdk.IMManager;
import com.wy.sdk.bean.IMElement;
import com.wy.sdk.bean.IMElementText;
import com.wy.sdk.bean.IMMessage;

import java.util.Map;

/**
 * 消息表
 */
public class IMDataMessage {
    public int id = 0;                                  //表行数据id,自动生成
    public String userId = "";                          //账号
    public String msgId = "";                           //消息id
    public String sender = "";                          //发送人id
    public String receive = "";                         //接收人id
    public long seq = 0;                                //消息序列
    public IMElement element = new IMElementText();     //消息内容
    public int socketType = 0;                          //socket事件类型
    public int msgType = 0;                             //消息类型
    public String conversationId = "";                  //会话id
    public long timestamp = 0;                          //发送时间
    public int isRead = 0;                              //是否已读
    public int status = 1;                              //发送状态
    public Map<String, String> extras = null;           //扩展字段json格式
    public String medUuid = "";                         //媒体文件uuid

    public IMDataMessage() {
    }

    /**
     * receive is filled from the conversation id, socketType is fixed at 1, and userId stays empty
     * for the caller to set.
     */
    public IMDataMessage(IMMessage message) {
        // 消息id第20位之后为十六进制的消息序列
        long seq = Long.parseLong(message.getMsgId().substring(20, message.getMsgId().length()), 16);
        this.msgId = message.getMsgId();
        this.sender = message.getSender();
        this.receive = message.getConversationId();
        this.seq = seq;
        this.element = message.getElement();
        this.socketType = 1;
        this.msgType = message.getMsgType();
        this.conversationId = message.getConversationId();
        this.timestamp = message.getTimestamp();
        // The boolean read state is stored as 1 or 0.
        this.isRead = message.isRead()?1:0;
        this.status = message.getStatus();
        this.extras = message.getExtras();
        this.medUuid = "";
    }

    //是否是自己发送
    public boolean isSelf(){
        // Compares the current account id with sender, which defaults to an empty string.
        return IMManager.getInstance().getUserId().equals(sender);
    }

    //切换消息已读状态
    public void asyncIsRead(){
        // Plain toggle with nothing deferred: 0 becomes 1 and any other value becomes 0.
        isRead = isRead == 0 ? 1 : 0;
    }
}
