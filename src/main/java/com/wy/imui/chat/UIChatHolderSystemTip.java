/*
 * Renders a centered system notice instead of a chat bubble. Because it runs after
 * UIChatHolderContent.layoutViews, it undoes the background, portraits, name and status indicators
 * set there. It then maps the tip type to a fixed text shown in the time color.
 */
package com.wy.imui.chat;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wy.imui.R;
import com.wy.sdk.bean.IMElementSystemTip;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMSystemTipType;

public class UIChatHolderSystemTip extends UIChatHolderContent {
    private TextView tv_text;

    public UIChatHolderSystemTip(View itemView) {
        super(itemView);
    }

    @Override
    protected void initVariableViews() {
        tv_text = itemView.findViewById(R.id.tv_text);
    }

    @Override
    public void layoutVariableViews(int position, IMMessage message) {
        // These resets are needed because the parent has just made portraits, name and status
        // visible according to the sender.
        mFlMsgContent.setBackground(null);
        iv_left_header.setVisibility(View.GONE);
        iv_right_header.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);
        status_ing.setVisibility(View.GONE);
        status_error.setVisibility(View.GONE);
        ll_msg_content.setGravity(Gravity.CENTER);
        IMElementSystemTip element = ((IMElementSystemTip) message.getElement());
        String text = "";
        // Tip types not listed fall through to a fixed placeholder text.
        switch (element.getTipType()) {
            case IMSystemTipType.DELETE_MESSAGE: {
                text = "对方删除了一条聊天记录";
                break;
            }
            case IMSystemTipType.DELETE_FRIEND: {
                text = "对方已将你从我友中移除";
                break;
            }
            case IMSystemTipType.BLACK: {
                text = "对方拒绝接收你的消息";
                break;
            }
            case IMSystemTipType.ADD_FRIEND: {
                text = "对方已添加你为我友";
                break;
            }
            default:
                text = "[未定义的的系统消息]";
                break;
        }
        tv_text.setText(text);
        // Uses the time-header color so notices match the timestamps.
        tv_text.setTextColor(itemView.getResources().getColor(mSetting.getTimeColor()));
    }

    @Override
    protected int getVariableLayout() {
        return R.layout.ui_chat_adapter_holder_system_tip;
    }
}
