/*
 * Holds the styling choices for a conversation list as Android resource ids, with defaults taken
 * from the app's R class, plus a corner radius for the header image. Most colours come as a pair,
 * one for the normal state and one for the silenced state, and the class only stores both without
 * choosing between them. Most setters return the instance so calls can be chained. It also
 * supplies a fixed text to show for a message.
 */
package com.wy.imui.conversation;

import com.wy.imui.R;
import com.wy.sdk.bean.IMMessage;

public class UIConversationSetting {
    /**
     * Each field holds a resource id (an R.color or R.drawable constant), not a resolved colour or
     * image, so setters expect ids as well.
     */
    private int swipeColor = R.color.swipe_color;
    private int iconPlaceholder = R.drawable.ui_image_placeholder;
    /**
     * The error icon defaults to the same drawable as the placeholder until setIconError replaces
     * it.
     */
    private int iconError = R.drawable.ui_image_placeholder;
    private int nameColor = R.color.ui_conversation_name_color;
    private int nameColorSilence = R.color.ui_conversation_name_color_silence;
    private int timeColor = R.color.ui_conversation_time_color;
    private int timeColorSilence = R.color.ui_conversation_time_color_silence;
    private int msgColor = R.color.ui_conversation_msg_color;
    private int msgColorSilence = R.color.ui_conversation_msg_color_silence;
    private int unreadTextColor = R.color.ui_conversation_unread_text_color;
    private int unreadBgColor = R.color.ui_conversation_unread_bg_color;
    private int unreadBgColorSilence = R.color.ui_conversation_unread_bg_color_silence;
    /**
     * The default radius is 180, stored as a plain int with no unit applied here.
     */
    private int headerRadius = 180;

    public UIConversationSetting setSwipeColor(int swipeColor) {
        this.swipeColor = swipeColor;
        return this;
    }

    /**
     * This setter and setIconError return void, so unlike the other setters they cannot be
     * chained.
     */
    public void setIconPlaceholder(int iconPlaceholder) {
        this.iconPlaceholder = iconPlaceholder;
    }

    public void setIconError(int iconError) {
        this.iconError = iconError;
    }

    public UIConversationSetting setNameColor(int nameColor) {
        this.nameColor = nameColor;
        return this;
    }

    public UIConversationSetting setNameColorSilence(int nameColorSilence) {
        this.nameColorSilence = nameColorSilence;
        return this;
    }

    public UIConversationSetting setTimeColor(int timeColor) {
        this.timeColor = timeColor;
        return this;
    }

    public UIConversationSetting setTimeColorSilence(int timeColorSilence) {
        this.timeColorSilence = timeColorSilence;
        return this;
    }

    public UIConversationSetting setMsgColor(int msgColor) {
        this.msgColor = msgColor;
        return this;
    }

    public UIConversationSetting setMsgColorSilence(int msgColorSilence) {
        this.msgColorSilence = msgColorSilence;
        return this;
    }

    public UIConversationSetting setUnreadTextColor(int unreadTextColor) {
        this.unreadTextColor = unreadTextColor;
        return this;
    }

    public UIConversationSetting setUnreadBgColor(int unreadBgColor) {
        this.unreadBgColor = unreadBgColor;
        return this;
    }

    public UIConversationSetting setUnreadBgColorSilence(int unreadBgColorSilence) {
        this.unreadBgColorSilence = unreadBgColorSilence;
        return this;
    }

    public UIConversationSetting setHeaderRadius(int headerRadius) {
        this.headerRadius = headerRadius;
        return this;
    }

    public int getSwipeColor() {
        return swipeColor;
    }

    public int getIconPlaceholder() {
        return iconPlaceholder;
    }

    public int getIconError() {
        return iconError;
    }

    public int getNameColor() {
        return nameColor;
    }

    public int getNameColorSilence() {
        return nameColorSilence;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public int getTimeColorSilence() {
        return timeColorSilence;
    }

    public int getMsgColor() {
        return msgColor;
    }

    public int getMsgColorSilence() {
        return msgColorSilence;
    }

    public int getUnreadTextColor() {
        return unreadTextColor;
    }

    public int getUnreadBgColor() {
        return unreadBgColor;
    }

    public int getUnreadBgColorSilence() {
        return unreadBgColorSilence;
    }

    public int getHeaderRadius() {
        return headerRadius;
    }

    public void getCustomHolder() {
    }

    /**
     * The message argument is not read, so every message gets the same bracketed label.
     */
    public String getMessageText(IMMessage message) {
        return "[自定义消息]";
    }
}
