/*
 * Content holder with no variable layout, since it returns 0, so the base skips inflation. It
 * keeps the parent's portrait, name and status and only clears the bubble background.
 */
package com.wy.imui.chat;

import android.view.View;

import com.wy.sdk.bean.IMMessage;

/**
 * Desc 非原生消息的基类
 */
public class UIChatHolderCustom extends UIChatHolderContent {

    public UIChatHolderCustom(View itemView) {
        super(itemView);
    }

    @Override
    protected void initVariableViews() {

    }

    @Override
    public void layoutVariableViews(int position, IMMessage message) {
        mFlMsgContent.setBackground(null);
    }


    @Override
    protected int getVariableLayout() {
        return 0;
    }

}
