/*
 * Holds one chat message for display, filled by IMDaoMessage_Impl from a query row or set by hand.
 * The element field is serialized by Gson under its concrete class and parsed back through
 * IMMessageConverter.Element. isSelf and getShowName derive view values from the stored fields:
 * the current user's id and the fallback chain of names.
 */
package com.wy.sdk.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.wy.sdk.IMManager;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A message as the screens read it: a row of im_message (select *) or the last message of an
 * IMConversation, with the sender's name, portrait and markup joined in.
 */
public class IMMessage {
    /**
     * Most string fields start empty rather than null, but setters and cursor reads can still
     * store null.
     */
    private String msgId = "";
    private String msgUuid = "";
    private String sender = "";
    private String userName = "";
    private String portrait = "";
    private String markup = "";
    /**
     * Gson writes the element with its own class and reads it back through the converter, so a
     * message that travels as JSON keeps its image or video fields.
     */
    @JsonAdapter(ElementJson.class)
    private IMElement element;
    /**
     * extras, unlike the string fields, has no default and stays null until set.
     */
    private int msgType;
    private String conversationId = "";
    private long timestamp;
    /**
     * When IMDaoMessage_Impl fills this, true stands for a stored flag of 1, which is the value
     * getUnreadNum adds up as unread.
     */
    private boolean isRead;
    private int status;
    private Map<String, String> extras;
    private String medUuid = "";
    private boolean friend;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public IMElement getElement() {
        return element;
    }

    public void setElement(IMElement element) {
        this.element = element;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public String getMedUuid() {
        return medUuid;
    }

    public void setMedUuid(String medUuid) {
        this.medUuid = medUuid;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    //是否是自己发送
    public boolean isSelf() {
        // Calls equals on the current user's id, so a null sender gives false rather than an
        // exception from this side.
        return IMManager.getInstance().getUserId().equals(sender);
    }

    /**
     * markup, else userName, else the sender's id.
     */
    public String getShowName() {
        // Example: markup "" and userName "Ann" give "Ann"; with both empty the sender id is
        // returned, which may itself be null.
        if (markup != null && markup.length() > 0) return markup;
        if (userName != null && userName.length() > 0) return userName;
        return sender;
    }

    static class ElementJson implements JsonSerializer<IMElement>, JsonDeserializer<IMElement> {
        @Override
        public JsonElement serialize(IMElement src, Type typeOfSrc, JsonSerializationContext context) {
            // Passing src.getClass() instead of the declared IMElement type makes Gson write the
            // subclass fields too, such as the path and width of an IMElementVideo.
            return context.serialize(src, src.getClass());
        }

        @Override
        public IMElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Turns the parsed JSON back into text and hands it to the same string2element that
            // the DAO uses for the element column, so both paths read an element the same way.
            return new IMMessageConverter.Element().string2element(json.toString());
        }
    }
}
