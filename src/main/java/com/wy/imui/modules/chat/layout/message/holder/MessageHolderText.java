/*
 * Binds a text message row. It renders the extra text with emoji and links through FaceManager and
 * applies the font size and a color chosen by message side. It also forwards long presses to the
 * item click listener. A size or color of 0 counts as unset, so the view keeps its layout default.
 */
package com.wy.imui.modules.chat.layout.message.holder;

import android.view.View;

import com.wy.imui.R;
import com.wy.imui.component.chatinput.face.FaceManager;
import com.wy.imui.modules.chat.base.MessageInfo;
import com.wy.imui.utils.AutoLinkTextView;

public class MessageHolderText extends MessageHolderContent {

    private AutoLinkTextView msgBodyText;

    public MessageHolderText(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = getRootView().findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        //文本消息
        FaceManager.handlerEmojiAndLinkify(msgBodyText, msg.getExtra().toString(), getOnItemClickListener());

        // 0 means no override, so the size from the layout stays; the color checks below use the
        // same rule.
        if (getProperties().getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(getProperties().getChatContextFontSize());
        }
        // Own messages take the right-side color and others take the left-side color.
        if (msg.isSelf()) {
            if (getProperties().getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(getProperties().getRightChatContentFontColor());
            }
        } else {
            if (getProperties().getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(getProperties().getLeftChatContentFontColor());
            }
        }
        // The listener is replaced on every bind, so it reports the position and message of the
        // row currently shown. Returning true consumes the press, so no ordinary click follows it.
        msgBodyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getOnItemClickListener().onMessageLongClick(msgBodyText, position, msg);
                return true;
            }
        });
    }
}
