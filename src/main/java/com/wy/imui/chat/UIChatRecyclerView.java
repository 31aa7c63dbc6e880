/*
 * A RecyclerView set up for the chat list. It uses a vertical linear layout with no item view
 * cache, turns off change animations and disables overscroll. It stores a presenter and a UI
 * setting for other code to read, and forwards page requests to the presenter.
 */
package com.wy.imui.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.wy.sdk.callback.IMCallback;

public class UIChatRecyclerView extends RecyclerView {

    private UIChatPresenter mPresenter;
    private UIChatSetting mSetting;

    public UIChatRecyclerView(Context context) {
        super(context);
        init();
    }

    public UIChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIChatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        setLayoutFrozen(false);
        // A cache size of zero keeps no off-screen views in the cache, so items scrolled back into
        // view are rebound from the recycled pool.
        setItemViewCacheSize(0);
        setHasFixedSize(true);
        setFocusableInTouchMode(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) getItemAnimator();
        if (itemAnimator != null) {
            // With change animations off, change notifications rebind the item in place instead of
            // cross-fading.
            itemAnimator.setSupportsChangeAnimations(false);
        }

        setOverScrollMode(OVER_SCROLL_NEVER);

    }

    public void setPresenter(UIChatPresenter presenter) {
        mPresenter = presenter;
    }

    public void setUISetting(UIChatSetting uiSetting) {
        mSetting = uiSetting;
    }

    public UIChatSetting getUISetting() {
        return mSetting;
    }

    public void setOnItemClickListener(UIChatAdapter.OnItemClickListener listener) {
        // This only takes effect when the current adapter is already a UIChatAdapter, so it must
        // be called after the adapter is set.
        if (getAdapter() != null && getAdapter() instanceof UIChatAdapter) {
            ((UIChatAdapter)getAdapter()).setOnItemClickListener(listener);
        }
    }

    public void getMessageList(String id, IMCallback<Boolean> callback) {
        if(mPresenter == null) {
            // When no presenter is set, the error goes to the callback with code "-1", so the
            // callback must not be null here.
            callback.onError("-1", "UIConversationPresenter is null");
            return;
        }
        mPresenter.getMessageList(id, callback);
    }

    public void scrollToEnd() {
        if (getAdapter() != null) {
            // The last adapter position is where the presenter appends new and sent messages.
            this.scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

}
