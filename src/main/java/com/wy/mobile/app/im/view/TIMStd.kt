package com.wy.mobile.app.im.view

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * Video player of the media viewer; a long press runs the given action, and the viewer's pages
 * start playback themselves (clickStart, protected in JzvdStd).
 */
class TIMStd @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JzvdStd(context, attrs) {

    fun setLongClick(action: () -> Boolean) {
        setOnLongClickListener { action() }
    }

    public override fun clickStart() {
        super.clickStart()
    }
}
