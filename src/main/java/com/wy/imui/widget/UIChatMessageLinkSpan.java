package com.wy.imui.widget;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A web address or phone number in a chat message; a click hands its start in the text and the
 * link on.
 */
public class UIChatMessageLinkSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick(int position, String url);
    }

    private final int position;
    private final String url;
    private final OnClickListener listener;

    public UIChatMessageLinkSpan(int position, String url, OnClickListener listener) {
        this.position = position;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(position, url);
    }
}
