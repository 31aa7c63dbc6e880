/*
 * Renders a text message by passing its text and an optional link listener to
 * FaceManager.handlerEmojiAndLinkText. When an item listener exists, link clicks go to onLinkClick
 * and long presses on the text go to onItemLongClick. The text color follows the sender side from
 * the settings.
 */
package com.wy.imui.chat;

import android.view.View;

import com.wy.imui.R;
import com.wy.imui.utils.AutoLinkTextView;
import com.wy.imui.widget.UIChatMessageLinkSpan;
import com.wy.imui.widget.face.FaceManager;
import com.wy.sdk.bean.IMElementText;
import com.wy.sdk.bean.IMMessage;

public class UIChatHolderText extends UIChatHolderContent {
    private AutoLinkTextView tv_text;

    public UIChatHolderText(View itemView) {
        super(itemView);
    }

    @Override
    protected void initVariableViews() {
        tv_text = itemView.findViewById(R.id.tv_text);
    }

    @Override
    public void layoutVariableViews(int position, final IMMessage message) {
        IMElementText element = (IMElementText) message.getElement();
        // Stays null when no item listener is set, and null is passed on to FaceManager.
        UIChatMessageLinkSpan.OnClickListener onClickListener = null;
        if (mAdapter.getOnItemClickListener() != null) {
            onClickListener = new UIChatMessageLinkSpan.OnClickListener() {
                @Override
                public void onClick(int position, String url) {
                    mAdapter.getOnItemClickListener().onLinkClick(position, url);
                }
            };
            // Installed on the text view itself. The listener is checked again at press time,
            // because it may have changed since binding.
            tv_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mAdapter.getOnItemClickListener() != null) {
                        mAdapter.getOnItemClickListener().onItemLongClick(position, message);
                    }
                    return true;
                }
            });
        }

        FaceManager.handlerEmojiAndLinkText(tv_text, element.getText(), onClickListener);
        tv_text.setTextColor(itemView.getResources().getColor(
                message.isSelf() ? mSetting.getTextSendColor() : mSetting.getTextReceiveColor()));

    }


    @Override
    protected int getVariableLayout() {
        return R.layout.ui_chat_adapter_holder_text;
    }
}
