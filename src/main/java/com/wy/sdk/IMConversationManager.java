/*
 * Reads, lists, creates and deletes conversations of the current user. Each call goes to
 * IMApiNative with the user id that IMManager holds at the time of the call. After a successful
 * delete, the caller's callback is told first and then the global IMListener, when one is set.
 */
package com.wy.sdk;

import com.blankj.utilcode.util.LogUtils;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.database.IMApiNative;

import java.util.List;

public class IMConversationManager {

    /**
     * Tag passed to LogUtils for this class's error logs.
     */
    String TAG = "IMConversationManager";

    private IMConversationManager() {
    }

    /**
     * 获取会话详情
     */
    public IMConversation getConversation(String conversationId) {
        // An empty id is logged and answered with null, without reaching the native layer.
        if (conversationId.length() == 0) {
            LogUtils.e(TAG, "getConversation error: conversationId is empty");
            return null;
        }
        return IMApiNative.getConversation(IMManager.getInstance().getUserId(), conversationId);
    }

    /**
     * 获取会话列表
     */
    public void getConversationList(IMCallback<List<IMConversation>> callback) {
        IMApiNative.getConversationList(IMManager.getInstance().getUserId(), callback);
    }

    /**
     * 创建会话
     *
     * @param conversationId   会话id
     * @param conversationType 会话类型
     */
    public IMConversation addConversation(String conversationId, int conversationType) {
        // Yields whatever the native layer returns, null included.
        IMConversation conversation = IMApiNative.addConversation(IMManager.getInstance().getUserId(), conversationId, conversationType);
        if (conversation == null) {
            return null;
        }
        return conversation;
    }

    /**
     * 删除会话
     */
    public void deleteConversation(String conversationId, IMCallback<Boolean> callback) {
        // An empty id is rejected with code "-1" before any native call. The callback is used here
        // without a check, so it must be non-null on this path.
        if (conversationId.length() == 0) {
            callback.onError("-1", "deleteConversation error: conversationIdList is empty");
            return;
        }
        IMApiNative.deleteConversation(IMManager.getInstance().getUserId(), conversationId, new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean conversation) {

                if (callback != null) {
                    callback.onSuccess(conversation);
                }

                if (IMManager.getInstance().getIMListener() != null) {
                    // The listener gets the id passed in to this method, not a value taken from
                    // the result.
                    IMManager.getInstance().getIMListener().onDeleteConversation(conversationId);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Class initialization builds the single instance on the first getInstance call, and the JVM
     * makes that step thread-safe.
     */
    private static class Holder {
        static IMConversationManager holder = new IMConversationManager();
    }

    public static IMConversationManager getInstance() {
        return Holder.holder;
    }
}
