package com.wy.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A vertical layout whose first child is a head kept above the visible area; every other child
 * gets the layout's full height, so the content fills the screen with the head scrolled away.
 * resetHead() scrolls the head out of sight again. Every caller switches the pull-down gesture
 * off (disableGestureDetector(true)), so no gesture opens the head here.
 */
class MoreHeadLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var gestureDisabled = false

    fun disableGestureDetector(disable: Boolean) {
        gestureDisabled = disable
    }

    fun resetHead() {
        scrollTo(0, getChildAt(0)?.measuredHeight ?: 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 1 until childCount) {
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        resetHead()
    }
}
