/*
 * Text view that stops a long press on a link from also counting as a link click. When the text is
 * Spannable and holds ClickableSpans, it records when the finger went down. On release after more
 * than 500 ms it consumes the event itself instead of passing it to the superclass.
 */
package com.wy.imui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoLinkTextView extends AppCompatTextView {

    /**
     * Time of the last ACTION_DOWN in milliseconds, set only when the text holds clickable spans.
     */
    private long mTime = 0;
    /**
     * When true, the span check is skipped and every event goes straight to the default handling.
     */
    boolean isLinkIsResponseLongClick = false;


    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text == null)
            return super.onTouchEvent(event);
        // Plain, non-Spannable text such as a String skips the timing logic entirely.
        if (!isLinkIsResponseLongClick && getText() instanceof Spannable) {
            int end = getText().length();
            Spannable spannable = (Spannable) getText();
            ClickableSpan[] clickableSpans = spannable.getSpans(0, end, ClickableSpan.class);
            if (null == clickableSpans || clickableSpans.length == 0)
                return super.onTouchEvent(event);
            else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: down at 1000 and up at 1600 gives 600 > 500, so true is returned
                    // and TextView's own up handling, where link clicks fire, never runs. Up at
                    // 1500 gives exactly 500, so it falls through.
                    if (System.currentTimeMillis() - mTime > 500) {//识别为长按，直接响应文本长按事件
                        return true;
                    } else {
                        //其他情况交由处理链接的方法来返回
                    }
                }
            }
        }
        // Move, cancel and short presses all reach the default handling.
        return super.onTouchEvent(event);
    }
}
