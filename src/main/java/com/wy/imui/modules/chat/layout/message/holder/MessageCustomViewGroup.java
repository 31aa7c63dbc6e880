package com.wy.imui.modules.chat.layout.message.holder;

import android.view.View;

/**
 * Adds views to a message item; content views also say whether the other party sent them.
 */
public interface MessageCustomViewGroup {
    /**
     * name:在消息项中添加一个view
     *
     * @param view : 消息项控件
     */
    void addMessageItemView(View view);

    /**
     * name:在消息项中添加一个view
     *
     * @param view  : 消息项内容控件
     * @param isOpp : 是否为对方
     */
    void addMessageContentView(View view, boolean isOpp);
}
