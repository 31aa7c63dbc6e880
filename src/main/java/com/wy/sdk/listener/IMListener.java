package com.wy.sdk.listener;

import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMState;
import com.wy.sdk.bean.IMUserProfile;

/**
 * Every callback is an empty default, so a subclass overrides only the events it needs. Being
 * abstract, the class itself cannot be created directly; it has to be subclassed, even
 * anonymously.
 */
public abstract class IMListener {

    /**
     * sdk连接状态变化时回调
     *
     * @param state
     */
    public void onState(IMState state) {
    }

    /**
     * 当收到新消息时会调此方法
     *
     * @param message
     */
    public void onNewMessage(IMMessage message) {
    }

    /**
     * 当消息状态变化时会调此方法
     *
     * @param message
     */
    public void onUpdateMessage(IMMessage message) {
    }

    /**
     * 当消息被删除时回调
     *
     * @param message
     */
    public void onDeleteMessage(IMMessage message) {
    }

    /**
     * 当收到异常时会调此方法
     *
     * @param state
     * @param exception
     */
    public void onAsync(int state, Throwable exception) {
    }

    /**
     * 当收到好友删除信息时回调
     *
     * @param value
     */
    public void onDeleteFriend(String value) {
    }

    /**
     * 当收到好友添加信息时回调
     *
     * @param info
     */
    public void onAddFriend(String info) {
    }

    /**
     * 当收到好友屏蔽信息时回调
     *
     * @param userId
     * @param shield
     */
    public void onUpdateShield(String userId, int shield) {
    }

    /**
     * 当新建会话时会调此方法
     *
     * @param conversation
     */
    public void onNewConversation(IMConversation conversation) {
    }


    /**
     * 当好友会话状态变化时会调此方法
     *
     * @param conversation
     */
    public void onUpdateConversation(IMConversation conversation) {
    }

    /**
     * 当好友会话被删除时会调此方法
     *
     * @param conversationId
     */
    public void onDeleteConversation(String conversationId) {
    }

    /**
     * 当个人信息更新后会调此方法
     *
     * @param user
     */
    public void onUpdateUserProfile(IMUserProfile user) {
    }

    /**
     * 当app启动返回前台时
     */
    public void onAppForeground() {
    }

    /**
     * 当app退到后台时
     */
    public void onAppBackground() {
    }

    /**
     * 调试提示信息回调
     *
     * @param hint
     */
    public void onDebugHint(String hint) {
    }
}
