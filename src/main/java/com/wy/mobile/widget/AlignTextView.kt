/*
 * Stretches the gaps between words so that each line fills the view's width, on API 26 and later.
 */
package com.wy.mobile.widget

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose lines are justified to both edges.
 */
class AlignTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // justificationMode exists only from API 26; older devices keep the normal alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
