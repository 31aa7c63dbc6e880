package com.wy.imui;

/**
 * 草稿内容回调接口
 */
public interface UIConversationDraftListener {

    /**
     * 回调草稿内容 进行更新
     *
     * @param conversationId
     * @param draft
     */
    void onUpdateConversationDraft(String conversationId, String draft);
}
