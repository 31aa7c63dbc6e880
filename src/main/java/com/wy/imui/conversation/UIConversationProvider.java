/*
 * Forwards each conversation-list action to an SDK manager singleton, passing the arguments and
 * callback on unchanged and keeping no state. Listing and deleting conversations go to
 * IMConversationManager. Clearing messages, fetching offline messages and read reports go to
 * IMMessageManager, and silence goes to IMFriendManager.
 */
package com.wy.imui.conversation;

import com.wy.sdk.IMConversationManager;
import com.wy.sdk.IMFriendManager;
import com.wy.sdk.IMMessageManager;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMUserProfile;
import com.wy.sdk.callback.IMCallback;

import java.util.List;

/**
 * Thin layer over the SDK managers for the conversation list.
 */
public class UIConversationProvider {

    public void getConversationList(IMCallback<List<IMConversation>> callback) {
        IMConversationManager.getInstance().getConversationList(callback);
    }

    /**
     * Asks for the messages sent while offline; they arrive as new messages and conversations.
     */
    public void getUnreceivedList() {
        IMMessageManager.getInstance().getUnreceivedList();
    }

    public void deleteConversation(String id, IMCallback<Boolean> callback) {
        IMConversationManager.getInstance().deleteConversation(id, callback);
    }

    public void clearMessage(String id, IMCallback<Boolean> callback) {
        // Messages are cleared by conversation id through the message manager, not the
        // conversation manager.
        IMMessageManager.getInstance().deleteByConversation(id, callback);
    }

    public void reportRead(String id, IMCallback<Boolean> callback) {
        IMMessageManager.getInstance().reportRead(id, callback);
    }

    public void setSilence(String id, int silence, IMCallback<IMUserProfile> callback) {
        // Silence is set on the friend keyed by the conversation id, and the callback receives the
        // updated profile.
        IMFriendManager.getInstance().updateFriendSilence(id, silence, callback);
    }
}
