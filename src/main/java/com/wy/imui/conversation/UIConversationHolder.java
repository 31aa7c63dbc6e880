/*
 * Binds one IMConversation to a conversation-list row. layoutViews loads the portrait through
 * Glide and picks each colour resource from UIConversationSetting, taking the silence variant when
 * silence is not 0. It then fills the time, the summary and the unread badge. The summary line
 * uses a saved draft first. Without one it is empty when there is no message, takes the setting's
 * text for custom elements, and otherwise uses UIChatSetting's text.
 */
package com.wy.imui.conversation;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.wy.imui.chat.UIChatSetting;
import com.wy.imui.utils.DateTimeUtil;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMElementCustom;
import com.wy.sdk.bean.IMMessage;

import java.util.Date;

/**
 * One row of the conversation list: portrait, name, time of the last message, its summary (or the
 * saved draft) and the unread count. A muted conversation (silence other than 0) takes the
 * setting's Silence colours.
 */
public class UIConversationHolder extends RecyclerView.ViewHolder {
    /**
     * Public so the adapter can clear its background when the holder is recycled.
     */
    public RoundedImageView conversationIconView;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvMessage;
    private TextView tvUnread;

    public UIConversationHolder(View itemView) {
        super(itemView);
        conversationIconView = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvMessage = itemView.findViewById(R.id.tv_message);
        tvUnread = itemView.findViewById(R.id.tv_unread);
    }

    public void layoutViews(IMConversation conversation, UIConversationSetting setting) {
        boolean silence = conversation.getSilence() != 0;
        // The portrait address is apiMedia joined directly to the portrait path. The setting's
        // placeholder shows while loading, and its error image shows on failure.
        Glide.with(itemView.getContext()).load(IMUIManager.getInstance().apiMedia + conversation.getConversationPortrait())
                .placeholder(setting.getIconPlaceholder())
                .error(setting.getIconError())
                .into(conversationIconView);
        conversationIconView.setCornerRadius(setting.getHeaderRadius());

        tvName.setText(conversation.getShowName());
        tvName.setTextColor(color(silence ? setting.getNameColorSilence() : setting.getNameColor()));
        tvTime.setTextColor(color(silence ? setting.getTimeColorSilence() : setting.getTimeColor()));
        tvMessage.setTextColor(color(silence ? setting.getMsgColorSilence() : setting.getMsgColor()));

        // A cleared conversation keeps its row with no last message.
        IMMessage message = conversation.getMessage();
        // A null message and a message with a null id both count as no message, which leaves the
        // time and summary empty.
        boolean hasMessage = message != null && message.getMsgId() != null;
        tvTime.setText(hasMessage ? DateTimeUtil.getTimeFormatText(new Date(message.getTimestamp())) : "");
        // The draft is only looked up when drafts are enabled. Otherwise it is an empty string, so
        // the checks below fall through to the message.
        String draft = IMUIManager.getInstance().isOpenDraft()
                ? IMUIManager.getInstance().getConversationDraft(conversation.getId()) : "";
        if (draft.length() > 0) {
            tvMessage.setText("[草稿] " + draft);
        } else if (!hasMessage) {
            tvMessage.setText("");
        } else if (message.getElement() instanceof IMElementCustom) {
            // Custom elements take their summary from the conversation setting; every other
            // element type uses a new UIChatSetting's text.
            tvMessage.setText(setting.getMessageText(message));
        } else {
            tvMessage.setText(new UIChatSetting().getMessageText(message));
        }

        int unread = conversation.getUnReadNum();
        // The count is always written but only shown above 0, e.g. 0 hides the badge and 3 shows
        // "3".
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(String.valueOf(unread));
        tvUnread.setTextColor(color(setting.getUnreadTextColor()));
        // Only the badge's background tint changes with silence, so its drawable shape stays as
        // laid out.
        tvUnread.setBackgroundTintList(ColorStateList.valueOf(
                color(silence ? setting.getUnreadBgColorSilence() : setting.getUnreadBgColor())));
    }

    /**
     * Takes a colour resource id, not a colour value; every setting colour is resolved here
     * against the row's context.
     */
    private int color(int resId) {
        return itemView.getContext().getColor(resId);
    }
}
