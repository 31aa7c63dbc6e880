package com.wy.imui.conversation;

import com.wy.imui.IMUIManager;
import com.wy.imui.UIConversationDraftListener;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMUserProfile;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.listener.IMListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the conversation list, newest first, and tells the adapter to redraw after each change.
 * Subclasses choose which conversations the list keeps (friends or strangers) by overriding
 * getConversationList and the new/updated conversation events.
 */
public class UIConversationPresenter extends IMListener implements UIConversationDraftListener {

    protected UIConversationProvider mProvider;
    protected UIConversationAdapterInterface mAdapter;
    protected List<IMConversation> mList;

    public UIConversationPresenter() {
        mList = new ArrayList<>();
        mProvider = new UIConversationProvider();
        // Both stay registered for the life of the app, like the presenter itself.
        IMUIManager.getInstance().addListener(this);
        IMUIManager.getInstance().addConversationDraftListener(this);
    }

    public void setAdapter(UIConversationAdapterInterface adapter) {
        // The adapter is handed this same list object, so it sees every later change to mList.
        mList.clear();
        mAdapter = adapter;
        mAdapter.setItemList(mList);
    }

    public void getConversationList(IMCallback<Boolean> callback) {
        mProvider.getConversationList(new IMCallback<List<IMConversation>>() {
            @Override
            public void onSuccess(List<IMConversation> data) {
                mList.clear();
                mList.addAll(data);
                mAdapter.notifyChange();
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * Puts the conversation first, replacing the entry with the same id.
     */
    protected void updateConversationToTop(IMConversation conversation) {
        removeConversation(conversation.getId());
        mList.add(0, conversation);
    }

    private boolean removeConversation(String id) {
        boolean removed = false;
        for (Iterator<IMConversation> it = mList.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(id)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public void onNewConversation(IMConversation conversation) {
        updateConversationToTop(conversation);
        mAdapter.notifyChange();
    }

    @Override
    public void onUpdateConversation(IMConversation conversation) {
        updateConversationToTop(conversation);
        mAdapter.notifyChange();
    }

    @Override
    public void onDeleteConversation(String conversationId) {
        if (removeConversation(conversationId)) {
            mAdapter.notifyChange();
        }
    }

    /**
     * A friend added, removed or shielded changes which list a conversation belongs to (a shield
     * also deletes it), so the list is loaded again.
     */
    @Override
    public void onAddFriend(String userId) {
        getConversationList(null);
    }

    @Override
    public void onDeleteFriend(String userId) {
        getConversationList(null);
    }

    @Override
    public void onUpdateShield(String userId, int shield) {
        getConversationList(null);
    }

    @Override
    public void onUpdateUserProfile(IMUserProfile userProfile) {
        for (IMConversation conversation : mList) {
            if (conversation.getId().equals(userProfile.getUserId())) {
                conversation.setConversationName(userProfile.getUserName());
                conversation.setConversationPortrait(userProfile.getPortrait());
                conversation.setConversationMarkup(userProfile.getMarkup());
                conversation.setSilence(userProfile.getSilence());
                mAdapter.notifyChange();
            }
        }
    }

    @Override
    public void onUpdateConversationDraft(String conversationId, String draft) {
        mAdapter.notifyChange();
    }

    public void reportRead(String id, IMCallback<Boolean> callback) {
        mProvider.reportRead(id, callback);
    }

    public void setSilence(String id, int silence, IMCallback<IMUserProfile> callback) {
        mProvider.setSilence(id, silence, callback);
    }

    public void deleteConversation(String id, IMCallback<Boolean> callback) {
        mProvider.deleteConversation(id, callback);
    }

    public void clearMessage(String id, IMCallback<Boolean> callback) {
        mProvider.clearMessage(id, callback);
    }
}
