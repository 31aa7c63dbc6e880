/*
 * Text view that installs a Spannable factory carrying a GifWatcher bound to itself, and routes
 * every setText through a spannable buffer. Because the buffer is always spannable, TextView
 * builds it with that factory, so the watcher span is present on any text shown.
 */
package com.wy.imui.component.chatinput.edittext.view

import android.content.Context
import android.text.NoCopySpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.wy.imui.component.chatinput.edittext.gif.watcher.GifWatcher

/**
 * @describe: EditText TextView表情等适配
 */
class SpXTextView : AppCompatTextView {
    /**
     * The three constructors repeat the same setup, so any change to the span list must be made in
     * all of them.
     */
    constructor(context: Context) : super(context) {
        val spans = ArrayList<NoCopySpan>()
        spans.add(GifWatcher(this))
        spannableFactory = SpXSpannableFactory(spans)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val spans = ArrayList<NoCopySpan>()
        spans.add(GifWatcher(this))
        spannableFactory = SpXSpannableFactory(spans)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        val spans = ArrayList<NoCopySpan>()
        spans.add(GifWatcher(this))
        spannableFactory = SpXSpannableFactory(spans)
    }

    /**
     * The requested type is ignored: SPANNABLE makes TextView build the buffer through
     * spannableFactory even when callers ask for NORMAL.
     */
    override fun setText(text: CharSequence?, type: BufferType) {
        super.setText(text, BufferType.SPANNABLE)
    }
}
