/*
 * Builds the Spannable a text view stores, attaching a fixed list of no-copy spans to every new
 * buffer so that those spans cover the buffer's whole text.
 */
package com.wy.imui.component.chatinput.edittext.view

import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

/**
 * @describe: SpX SpannableFactory
 */
class SpXSpannableFactory(
    private val mNoCopySpans: List<NoCopySpan>
) : Spannable.Factory() {
    override fun newSpannable(source: CharSequence): Spannable {
        return SpannableStringBuilder().apply {
            mNoCopySpans.forEach {
                // SPAN_INCLUSIVE_INCLUSIVE with the highest span priority
                setSpan(it, 0, 0, 0x00FF_0012)
            }
            // Appending only after the spans are set lets these spans, which start at 0,0 on an
            // empty builder and are inclusive at both ends, grow over all of the appended text.
            append(source)
        }

    }
}
