/*
 * Lays out the bubble parts shared by content messages: portrait, name, send-status indicators,
 * colors, background, left or right alignment and click callbacks. It then calls
 * layoutVariableViews last, so each subclass can override any of this. For example, the system tip
 * hides portraits and the audio holder replaces the tap handler. Both portrait views and the
 * status views must exist in the base row layout, because they are dereferenced without checks.
 */
package com.wy.imui.chat;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageStatus;

/**
 * 消息内容的父容器Holder
 */

public abstract class UIChatHolderContent extends UIChatHolderBase {
    protected RoundedImageView iv_left_header;
    protected RoundedImageView iv_right_header;
    protected TextView tv_name;
    protected ProgressBar status_ing;
    protected ImageView status_error;
    protected LinearLayout ll_msg_content;

    public UIChatHolderContent(View itemView) {
        super(itemView);

        iv_left_header = itemView.findViewById(R.id.iv_left_header);
        iv_right_header = itemView.findViewById(R.id.iv_right_header);
        tv_name = itemView.findViewById(R.id.tv_name);
        ll_msg_content = itemView.findViewById(R.id.ll_msg_content);
        status_ing = itemView.findViewById(R.id.status_ing);
        status_error = itemView.findViewById(R.id.status_error);
    }

    @Override
    protected void layoutViews(final int position, final IMMessage message) {
        super.layoutViews(position, message);
        // The portrait URL is apiMedia followed by the message's portrait value. It loads into the
        // right header for own messages and the left header otherwise.
        Glide.with(itemView.getContext()).load(IMUIManager.getInstance().apiMedia+message.getPortrait())
                .placeholder(mSetting.getPortraitPlaceHolder())
                .error(mSetting.getPortraitError())
                .into(message.isSelf() ? iv_right_header : iv_left_header);
        tv_name.setText(message.getShowName());

        // Each indicator is reset on every bind because rows are recycled. Only the one matching
        // the current status is shown.
        status_ing.setVisibility(message.getStatus() == IMMessageStatus.SEND_ING ? View.VISIBLE : View.GONE);
        status_error.setVisibility(message.getStatus() == IMMessageStatus.SEND_ERROR ? View.VISIBLE : View.GONE);

        mTvTime.setTextColor(itemView.getContext().getColor(mSetting.getTimeColor()));
        tv_name.setTextColor(itemView.getContext().getColor(mSetting.getNameColor()));
        iv_left_header.setCornerRadius(mSetting.getPortraitRadius());
        iv_right_header.setCornerRadius(mSetting.getPortraitRadius());

        mFlMsgContent.setBackground(itemView.getResources().getDrawable(
                message.isSelf() ? mSetting.getSendMessageBg() : mSetting.getReceiveMessageBg()));

        // The sender's side uses the visibility from settings, and the opposite side's portrait is
        // always GONE.
        iv_left_header.setVisibility(message.isSelf() ? View.GONE : mSetting.getReceivePortraitVisibility());
        iv_right_header.setVisibility(message.isSelf() ? mSetting.getSendPortraitVisibility() : View.GONE);

        tv_name.setVisibility(message.isSelf() ? mSetting.getSendNameVisibility() : mSetting.getReceiveNameVisibility());
        // Listeners are installed only when an item listener exists. Each captures this bind's
        // position and message, so callbacks report the position at bind time, not the current
        // one.
        if (mAdapter.getOnItemClickListener() != null) {
            View.OnClickListener userClick=new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.getOnItemClickListener().onUserClick(position, message);
                }
            };
            iv_left_header.setOnClickListener(userClick);
            iv_right_header.setOnClickListener(userClick);

            mFlMsgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.getOnItemClickListener().onItemClick(position, message);
                }
            });
            mFlMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mAdapter.getOnItemClickListener().onItemLongClick(position, message);
                    return true;
                }
            });
            status_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.getOnItemClickListener().onErrorClick(position, message);
                }
            });
        }

        // Own messages align right and others align left inside the row.
        if (message.isSelf()) {
            ll_msg_content.setGravity(Gravity.RIGHT);
        } else {
            ll_msg_content.setGravity(Gravity.LEFT);
        }

        // Called last so subclass changes override the defaults set above.
        layoutVariableViews(position, message);


    }


    /**
     * Binds the subclass's own views. It may also change any view already configured by
     * layoutViews.
     */
    public abstract void layoutVariableViews(int position, IMMessage message);


}
