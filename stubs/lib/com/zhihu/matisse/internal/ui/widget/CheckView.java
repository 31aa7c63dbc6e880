// Stand-in for Matisse's CheckView: the selection mark, a number when selections are counted,
// else a tick.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CheckView extends TextView {

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckedNum(int checkedNum) {
        setText(String.valueOf(checkedNum));
    }

    public void setChecked(boolean checked) {
        setText(checked ? "\u2713" : "");
    }
}
