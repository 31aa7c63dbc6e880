/*
 * Base row holder. factory inflates the shared row layout, picks a subclass by element type and
 * then calls setAdapter to wire in the adapter and settings. During construction, the base
 * inflates the subclass's variable layout into the content frame and calls initVariableViews. That
 * call runs before subclass field initializers, so those must not reset the views it finds.
 * layoutViews decides whether the time header is shown; subclasses extend it.
 */
package com.wy.imui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.wy.imui.utils.DateTimeUtil;
import com.wy.sdk.bean.IMElementType;
import com.wy.sdk.bean.IMMessage;

import java.util.Date;

public abstract class UIChatHolderBase extends RecyclerView.ViewHolder {

    protected TextView mTvTime;
    protected FrameLayout mFlMsgContent;
    protected UIChatAdapter mAdapter;
    /**
     * Fetched once in setAdapter from the adapter's RecyclerView, so it is only valid when the
     * adapter is already attached.
     */
    protected UIChatSetting mSetting;
    protected View mItemView;

    public UIChatHolderBase(View itemView) {
        super(itemView);
        mItemView = itemView;
        mTvTime = itemView.findViewById(R.id.tv_time);
        mFlMsgContent = itemView.findViewById(R.id.fl_msg_content);
        // A layout id of 0 means the subclass adds no views of its own, as in UIChatHolderCustom.
        if (getVariableLayout() != 0) {
            // Inflation is skipped when the frame already has children.
            if(mFlMsgContent.getChildCount()==0) {
                View.inflate(mItemView.getContext(), getVariableLayout(), mFlMsgContent);
            }
            // Runs from the base constructor, before the subclass constructor body and its field
            // initializers.
            initVariableViews();
        }
    }


    protected void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mAdapter = (UIChatAdapter) adapter;
        mSetting = mAdapter.getUISetting();
    }

    protected void layoutViews(int position, IMMessage item) {
        // The first row always shows the time. Later rows show it only after a gap of at least
        // 120000 ms from the previous message.
        if (position > 0) {
            IMMessage message = mAdapter.getItem(position - 1);
            // If either message is null, the header keeps whatever visibility an earlier bind of
            // this recycled holder left.
            if (item != null && message != null) {
                long curTime = item.getTimestamp();
                long preTime = message.getTimestamp();
                // Example: messages at 09:00:00 and 09:02:00 differ by exactly 120000 ms, so the
                // time is shown. One at 09:01:59 differs by 119000 ms, so it is hidden.
                if (curTime - preTime >= 2 * 60 * 1000) {
                    //两次消息时间间隔不小于2分钟，则显示时间
                    mTvTime.setVisibility(View.VISIBLE);
                    mTvTime.setText(DateTimeUtil.getTimeFormatText(new Date(curTime)));
                } else {
                    mTvTime.setVisibility(View.GONE);
                }
            }
        } else {
            mTvTime.setVisibility(View.VISIBLE);
            // Position 0 dereferences item without a null check.
            mTvTime.setText(DateTimeUtil.getTimeFormatText(new Date(item.getTimestamp())));
        }

    }

    protected abstract int getVariableLayout();

    protected abstract void initVariableViews();

    public static RecyclerView.ViewHolder factory(ViewGroup parent, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int viewType) {
        // Inflates with the application context taken from IMUIManager, not the parent's context.
        View view = LayoutInflater. from(IMUIManager.getInstance().getApp()).inflate(R.layout.imui_chat_adapter_holder_base, parent, false);
        UIChatHolderContent holder = null;
        // viewType is the message element type
        switch (viewType) {
            case IMElementType.TEXT:
                holder = new UIChatHolderText(view);
                break;
            case IMElementType.IMAGE:
                holder = new UIChatHolderImage(view);
                break;
            case IMElementType.VIDEO:
                holder = new UIChatHolderVideo(view);
                break;
            case IMElementType.AUDIO:
                holder = new UIChatHolderAudio(view);
                break;
            case IMElementType.SYSTEM_TIP:
                holder = new UIChatHolderSystemTip(view);
                break;
            case IMElementType.JSON_OBJECT:
                // JSON_OBJECT rows use whatever holder the settings supply, and it receives
                // setAdapter like the built-in ones.
                holder = ((UIChatAdapter) adapter).getUISetting().getCustomHolder(view);
                break;
            default:
                break;
        }
        // Unknown view types leave holder null, and null is returned.
        if (holder != null) {
            holder.setAdapter(adapter);
        }
        return holder;
    }
}
