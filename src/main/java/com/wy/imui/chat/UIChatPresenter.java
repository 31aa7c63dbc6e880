/*
 * Keeps the in-memory message list for one conversation and turns SDK events into changes to that
 * list. Each change is reported to the adapter as a numeric kind plus a count or position. The
 * presenter registers itself as a listener when it is built and removes itself in onDestroy.
 * Events whose conversation id differs from the chat's id are ignored. Paging uses the first list
 * entry as the anchor and inserts older pages at the front, while new and sent messages go through
 * the end of the list. setAdapter must run before any event arrives, because the handlers call
 * mAdapter without a null check.
 */
package com.wy.imui.chat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wy.imui.IMUIManager;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMUserProfile;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.callback.IMDownloadCallback;
import com.wy.sdk.callback.IMSendCallback;
import com.wy.sdk.listener.IMListener;

import java.util.ArrayList;
import java.util.List;

public class UIChatPresenter extends IMListener {

    private UIChatProvider mProvider;
    private UIChatInfo mChatInfo;
    private UIChatAdapterInterface mAdapter;
    /**
     * This is the same list object that setAdapter hands to the adapter, so the adapter sees every
     * mutation made here.
     */
    private List<IMMessage> mList;
    /**
     * Number of messages requested per page. Both the local and the network lookups in the
     * provider receive this value.
     */
    private int mPageSize = 30;

    public UIChatPresenter(UIChatInfo chatInfo) {
        mList = new ArrayList<>();
        mProvider = new UIChatProvider();
        mChatInfo = chatInfo;
        // Registration starts event delivery right away, so an event can arrive before setAdapter
        // has been called.
        IMUIManager.getInstance().addListener(this);
    }

    public void setAdapter(UIChatAdapterInterface mAdapter) {
        // Clearing first means a newly attached adapter starts from an empty list. The next
        // getMessageList call then takes the first-load branch.
        mList.clear();
        this.mAdapter = mAdapter;
        mAdapter.setItemList(mList);
    }

    public UIChatInfo getChatInfo() {
        return mChatInfo;
    }

    @Override
    public void onUpdateConversation(IMConversation conversation) {
        super.onUpdateConversation(conversation);
        // 清空聊天记录
        if (mChatInfo.getId().equals(conversation.getId())
                && (conversation.getMessage() == null || conversation.getMessage().getMsgId() == null)) {
            // The full refresh (5, 0) is only sent when there was something to remove.
            if(mList.size() > 0) {
                mList.clear();
                mAdapter.notifyChange(5, 0);
            }
        }
    }

    @Override
    public void onNewMessage(IMMessage message) {
        super.onNewMessage(message);
        if(!mChatInfo.getId().equals(message.getConversationId())) {
            return;
        }
        mList.add(message);
        // Each new message is appended at the end and reported as kind 2 with a count of 1.
        mAdapter.notifyChange(2, 1);

        if(IMUIManager.getInstance().isOpenReadReport()) {
            // With read reporting on, every arriving message marks the whole conversation read,
            // and no callback is passed.
            reportRead(mChatInfo.getId(), null);
        }
    }

    @Override
    public void onUpdateMessage(IMMessage message) {
        super.onUpdateMessage(message);

        if(!mChatInfo.getId().equals(message.getConversationId())) {
            return;
        }

        updateMessage(message);
    }

    @Override
    public void onDeleteMessage(IMMessage message) {
        super.onDeleteMessage(message);
        if(!mChatInfo.getId().equals(message.getConversationId())) {
            return;
        }

        if (mList == null) return;
        // The position is found through IMMessage equality and captured before removal. This lets
        // the adapter be told the index the entry held.
        int position = mList.indexOf(message);
        if (position == -1) return;
        mList.remove(message);
        mAdapter.notifyChange(4, position);
    }

    @Override
    public void onUpdateUserProfile(IMUserProfile userProfile) {
        super.onUpdateUserProfile(userProfile);

        boolean isChange = false;
        // Every message from this sender gets the new markup, name and portrait. One full refresh
        // follows if at least one message matched.
        for (IMMessage message : mList) {
            if (message.getSender().equals(userProfile.getUserId())) {
                isChange = true;
                // 更新显示信息
                message.setMarkup(userProfile.getMarkup());
                message.setUserName(userProfile.getUserName());
                message.setPortrait(userProfile.getPortrait());
            }
        }
        if (isChange) {
            mAdapter.notifyChange(5, 0);
        }
    }

    @Override
    public void onAsync(int status, Throwable error) {
        super.onAsync(status, error);
        // 状态为 1 且列表为空时重新加载消息
        if (status == 1) {
            if (mList.size() == 0) {
                // With an empty list there is no anchor, so this fetches the newest page. That
                // result takes the first-load branch, including its read report.
                getMessageList(mChatInfo.getId(), null);
            }
        }
    }

    public void sendMessage(IMMessage message, boolean isResend) {
        // 重发消息的时候先删除，删除完成后再发送
        if (isResend) {
            // The retry runs whether the delete succeeds or fails. deleteMessage removes the old
            // entry from the list in both cases, so the resend is re-added through updateMessage.
            deleteMessage(message, new IMCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    sendMessage(message, false);
                }

                @Override
                public void onError(String code, String error) {
                    sendMessage(message, false);
                }
            });
            return;
        }
        // Both the success and the error callback pass the SDK's message to updateMessage, which
        // replaces the matching entry or appends it. The upload callbacks only forward to super.
        mProvider.sendMessage(mChatInfo.getId(), mChatInfo.getType(), message, new IMSendCallback() {
            @Override
            public void onSuccess(IMMessage message) {
                super.onSuccess(message);
                LogUtils.d("sendMessage onSuccess");
                updateMessage(message);
            }

            @Override
            public void onUploadSuccess(String uuid, String url) {
                super.onUploadSuccess(uuid, url);
            }

            @Override
            public void onUploadProgress(float progress, long total) {
                super.onUploadProgress(progress, total);
            }

            @Override
            public void onError(IMMessage message, String code, String error) {
                super.onError(message, code, error);
                LogUtils.e("sendMessage onError");
                updateMessage(message);
            }
        });
    }

    public void getMessageList(String id, IMCallback<Boolean> callback) {

        IMMessage message = null;
        // The first entry is the paging anchor; a null anchor asks for the newest page.
        if (mList.size() > 0) {
            message = mList.get(0);
        }

        mProvider.getMessageList(id, message, mPageSize, new IMCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> data) {
                if (mList == null) return;

                // Suppose 30 messages are loaded and a page of 30 arrives: addAll(0, …) makes 60
                // entries and the adapter gets (1, 30). If the list was empty, the page is
                // appended and the adapter gets (0, n).
                boolean isScroll = mList.size() > 0;

                int state;
                if (isScroll) {
                    mList.addAll(0, data);
                    state = 1;
                } else {
                    mList.addAll(data);
                    state = 0;
                    if (IMUIManager.getInstance().isOpenReadReport() && mList.size() > 0) {
                        reportRead(mChatInfo.getId(), null);
                    }
                }

                mAdapter.notifyChange(state, data.size());

                if (callback != null) {
                    // Success is reported as true even when the page was empty, in which case the
                    // adapter was told a count of 0.
                    callback.onSuccess(true);
                }

            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.showShort("加载失败，请重试");
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });

    }

    public void deleteMessage(IMMessage message, IMCallback<String> callback) {
        mProvider.deleteMessage(message, new IMCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The local entry is removed on success and on error alike, so it leaves the list
                // even when the SDK delete fails. The caller still receives the error.
                onDeleteMessage(message);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String code, String error) {
                onDeleteMessage(message);
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    public void clearMessage(String id, IMCallback<Boolean> callback) {
        // mList is not touched here; in this class only onUpdateConversation empties it.
        mProvider.clearMessage(id, callback);
    }

    public void reportRead(String id, IMCallback<Boolean> callback) {
        mProvider.reportRead(id, callback);
    }

    public void download(IMMessage message, IMDownloadCallback callback) {
        mProvider.download(message, callback);
    }

    public List<IMMessage> getMessageList() {
        return mList;
    }

    private void updateMessage(IMMessage message) {
        if (mList == null) return;

        int index = -1;

        for (int i = 0; i < mList.size(); i++) {
            // Each entry is matched by uuid first, then by msgId, and each key counts only when it
            // is non-empty on both sides. For example, an incoming message with an empty uuid and
            // msgId "m1" matches an entry at index 3 whose msgId is "m1".
            if (message.getMsgUuid().length() > 0 && mList.get(i).getMsgUuid().length() > 0 && message.getMsgUuid().equals(mList.get(i).getMsgUuid())) {
                index = i;
                break;
            } else if (message.getMsgId().length() > 0 && mList.get(i).getMsgId().length() > 0 && message.getMsgId().equals(mList.get(i).getMsgId())) {
                index = i;
                break;
            }
        }

        // With no match, the message is appended as (2, 1). With a match, it replaces the entry in
        // place and the adapter gets (3, index).
        if (index == -1) {
            mList.add(message);
            mAdapter.notifyChange(2, 1);
        } else {
            mList.set(index, message);
            mAdapter.notifyChange(3, index);
        }
    }

    /**
     * After this, list-based calls fail. updateMessage, onDeleteMessage and the page callback of
     * getMessageList check for a null list.
     */
    public void onDestroy() {
        // Unregistering comes before the fields are nulled, so no further SDK events reach this
        // presenter.
        IMUIManager.getInstance().removeListener(this);
        mAdapter = null;
        mList = null;
    }

}
