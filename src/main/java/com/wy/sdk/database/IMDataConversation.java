/*
 * Holds one row of im_conversation per user and conversation, enforced by the unique index on
 * userId and conversationId.
 */
package com.wy.sdk.database;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 会话
 * */
@Entity(tableName = "im_conversation",
        indices = {@Index(value = {"userId", "conversationId"}, unique = true)})
public class IMDataConversation {

    // Leaving id at 0 tells Room to let SQLite assign a new key on insert.
    @PrimaryKey(autoGenerate = true)
    public int id = 0;
    /*当前用户id*/
    public String userId = "";
    /*会话id*/
    public String conversationId = "";
    /*会话类型个人/群*/
    public int type = 0;
    /*未读消息数*/
    public int un_read_num;

    // Room builds rows read from the database through this no-argument constructor. The one below
    // is marked @Ignore, so Room skips it.
    public IMDataConversation(){

    }

    @Ignore
    public IMDataConversation(String userId, String conversationId, int type, int un_read_num){
        this.userId = userId;
        this.conversationId = conversationId;
        this.type = type;
        this.un_read_num = un_read_num;
    }


}
