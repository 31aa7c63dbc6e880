/*
 * Holds the header row at the top of the message history list, which is shown only while loading
 * is flagged. setLoadingStatus stores the flag, and the next layoutViews call reads it to size the
 * row, so the flag must be set before the row is laid out.
 */
package com.wy.imui.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wy.imui.modules.chat.base.MessageInfo;

// 消息历史的头部holder
public class MessageHolderHeader extends MessageHolderBase {
    private boolean mLoading;

    public MessageHolderHeader(View itemView) {
        super(itemView);
    }

    public void setLoadingStatus(boolean isLoading) {
        mLoading = isLoading;
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        // The cast assumes the root is attached with RecyclerView params. When not loading, a 0x0
        // size plus GONE stops the header from taking any list space. msg and position are not
        // used.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getRootView().getLayoutParams();
        if (mLoading) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getRootView().setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = 0;
            layoutParams.width = 0;
            getRootView().setVisibility(View.GONE);
        }
        getRootView().setLayoutParams(layoutParams);
    }
}
