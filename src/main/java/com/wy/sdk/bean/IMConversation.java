/*
 * A plain holder whose string fields start as empty strings rather than null, so a conversation
 * that was never filled in still reads safely through its getters. getShowName chooses the label
 * the lists show. message holds the newest message and stays null until it is set.
 */
package com.wy.sdk.bean;

/**
 * A conversation as the lists read it: a row of im_conversation with the peer's profile, the
 * friend setting and the newest message joined in (IMDaoConversation).
 */
public class IMConversation {
    /**
     * Also the last fallback of getShowName.
     */
    private String id = "";
    private int type;
    private String conversationName = "";
    private String conversationPortrait = "";
    /**
     * The count of unread messages; it starts at 0.
     */
    private int unReadNum;
    /**
     * Takes precedence over the name in getShowName.
     */
    private String conversationMarkup = "";
    private int silence;
    private boolean friend;
    private long profileUpdateTime;
    private IMMessage message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public String getConversationPortrait() {
        return conversationPortrait;
    }

    public void setConversationPortrait(String conversationPortrait) {
        this.conversationPortrait = conversationPortrait;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getConversationMarkup() {
        return conversationMarkup;
    }

    public void setConversationMarkup(String conversationMarkup) {
        this.conversationMarkup = conversationMarkup;
    }

    public int getSilence() {
        return silence;
    }

    public void setSilence(int silence) {
        this.silence = silence;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public long getProfileUpdateTime() {
        return profileUpdateTime;
    }

    public void setProfileUpdateTime(long profileUpdateTime) {
        this.profileUpdateTime = profileUpdateTime;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    /**
     * markup, else the peer's name, else the conversation id.
     */
    public String getShowName() {
        // Setters accept null, so both the null check and the empty check are needed. For example,
        // if the markup is empty and the name is "Tom", "Tom" is shown. If both are empty or null,
        // the id is returned, which may itself be empty.
        if (conversationMarkup != null && conversationMarkup.length() > 0) return conversationMarkup;
        if (conversationName != null && conversationName.length() > 0) return conversationName;
        return id;
    }
}
