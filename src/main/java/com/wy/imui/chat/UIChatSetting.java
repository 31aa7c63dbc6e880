/*
 * Holds display options for chat messages: resource ids for colors and drawables, pixel radii and
 * View visibility constants. Each option has a chaining setter and a plain getter. It also maps a
 * message's element type to a short summary text. getCustomHolder returns null here, and
 * subclasses can override it to supply a custom holder.
 */
package com.wy.imui.chat;

import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.wy.imui.R;
import com.wy.sdk.bean.IMElementAudio;
import com.wy.sdk.bean.IMElementCustom;
import com.wy.sdk.bean.IMElementImage;
import com.wy.sdk.bean.IMElementText;
import com.wy.sdk.bean.IMElementVideo;
import com.wy.sdk.bean.IMMessage;

public class UIChatSetting {

    /**
     * The color and drawable defaults are resource ids from R, not resolved color values or
     * drawables.
     */
    private int swipeColor = R.color.swipe_color;
    private int nameColor = R.color.ui_chat_message_name_color;
    private int portraitPlaceHolder = R.drawable.ui_image_placeholder;
    private int portraitError = R.drawable.ui_image_placeholder;
    private int timeColor = R.color.ui_chat_message_time_color;
    private int textSendColor = R.color.ui_chat_message_text_color;
    private int textReceiveColor = R.color.ui_chat_message_text_color;
    /**
     * The default radii are converted once, at construction, from 180dp and 7dp into pixels. The
     * setters store values exactly as given, with no dp conversion.
     */
    private int portraitRadius = SizeUtils.dp2px(180);
    private int imageRadius = SizeUtils.dp2px(7);
    private int sendMessageBg = R.drawable.ui_chat_message_send_bg;
    private int receiveMessageBg = R.drawable.ui_chat_message_receive_bg;
    private int imagePlaceHolder = R.drawable.ui_image_placeholder;
    private int imageError = R.drawable.ui_image_placeholder;

    /**
     * All four visibilities default to View.VISIBLE. Their setters store any int without checking
     * it against the View constants.
     */
    private int receivePortraitVisibility = View.VISIBLE;
    private int sendPortraitVisibility = View.VISIBLE;
    private int receiveNameVisibility = View.VISIBLE;
    private int sendNameVisibility = View.VISIBLE;

    /**
     * Every setter returns this, so options chain, as in new
     * UIChatSetting().setNameColor(c).setImageRadius(r).
     */
    public UIChatSetting setSwipeColor(int color) {
        this.swipeColor = color;
        return this;
    }

    public UIChatSetting setNameColor(int color) {
        this.nameColor = color;
        return this;
    }

    public UIChatSetting setPortraitPlaceHolder(int resId) {
        this.portraitPlaceHolder = resId;
        return this;
    }

    public UIChatSetting setPortraitError(int resId) {
        this.portraitError = resId;
        return this;
    }

    public UIChatSetting setTimeColor(int color) {
        this.timeColor = color;
        return this;
    }

    public UIChatSetting setTextSendColor(int color) {
        this.textSendColor = color;
        return this;
    }

    public UIChatSetting setTextReceiveColor(int color) {
        this.textReceiveColor = color;
        return this;
    }

    public UIChatSetting setPortraitRadius(int radius) {
        this.portraitRadius = radius;
        return this;
    }

    public UIChatSetting setSendMessageBg(int drawableId) {
        this.sendMessageBg = drawableId;
        return this;
    }

    public UIChatSetting setReceiveMessageBg(int drawableId) {
        this.receiveMessageBg = drawableId;
        return this;
    }

    public UIChatSetting setImageRadius(int radius) {
        this.imageRadius = radius;
        return this;
    }

    public UIChatSetting setImagePlaceHolder(int resId) {
        this.imagePlaceHolder = resId;
        return this;
    }

    public UIChatSetting setImageError(int resId) {
        this.imageError = resId;
        return this;
    }

    public UIChatSetting setReceivePortraitVisibility(int visibility) {
        this.receivePortraitVisibility = visibility;
        return this;
    }

    public UIChatSetting setSendPortraitVisibility(int visibility) {
        this.sendPortraitVisibility = visibility;
        return this;
    }

    public UIChatSetting setReceiveNameVisibility(int visibility) {
        this.receiveNameVisibility = visibility;
        return this;
    }

    public UIChatSetting setSendNameVisibility(int visibility) {
        this.sendNameVisibility = visibility;
        return this;
    }

    public int getSwipeColor() {
        return swipeColor;
    }

    public int getNameColor() {
        return nameColor;
    }

    public int getPortraitPlaceHolder() {
        return portraitPlaceHolder;
    }

    public int getPortraitError() {
        return portraitError;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public int getTextSendColor() {
        return textSendColor;
    }

    public int getTextReceiveColor() {
        return textReceiveColor;
    }

    public int getPortraitRadius() {
        return portraitRadius;
    }

    public int getSendMessageBg() {
        return sendMessageBg;
    }

    public int getReceiveMessageBg() {
        return receiveMessageBg;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public int getImagePlaceHolder() {
        return imagePlaceHolder;
    }

    public int getImageError() {
        return imageError;
    }

    public int getReceivePortraitVisibility() {
        return receivePortraitVisibility;
    }

    public int getSendPortraitVisibility() {
        return sendPortraitVisibility;
    }

    public int getReceiveNameVisibility() {
        return receiveNameVisibility;
    }

    public int getSendNameVisibility() {
        return sendNameVisibility;
    }

    /**
     * A null or unrecognised element keeps the default label, because instanceof is false for
     * null. A text element yields its own text, and image, video and audio elements yield fixed
     * labels.
     */
    public String getMessageText(IMMessage message) {
        String text = "[未定义的消息类型]";
        // 获取消息摘要
        if (message.getElement() instanceof IMElementText) {
            text = ((IMElementText) message.getElement()).getText();
        } else if (message.getElement() instanceof IMElementImage) {
            text = "[图片]";
        } else if (message.getElement() instanceof IMElementVideo) {
            text = "[视频]";
        } else if (message.getElement() instanceof IMElementAudio) {
            text = "[语音]";
        } else if (message.getElement() instanceof IMElementCustom) {
            // The match is on the literal substring, so the spacing must be exact: text containing
            // "type": 333, with a space after the colon, does not match and keeps the default
            // label.
            if (((IMElementCustom) message.getElement()).getText().contains("\"type\":333")) {
                text = "[个人名片]";
            }
        }
        return text;
    }

    public UIChatHolderCustom getCustomHolder(View itemView) {
        return null;
    }

}
