/*
 * Tracks the horizontal scrolling of its single child and turns the scroll position into a cursor
 * offset in pixels. onMeasure records the child's full width and a fixed visible width. Each
 * onScrollChanged then scales scrollX into the cursor's range and passes the same value to an
 * optional MoveListener and to the HxHorizontalScrollViewCourse given through setCursor. Measuring
 * must happen before scrolling so that both widths are set.
 */
package com.wy.mobile.app.main.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.HorizontalScrollView

class HxHorizontalScrollView : HorizontalScrollView {
    private var noticeScrollViewVisibleWidth = 0
    private var cursor: HxHorizontalScrollViewCourse ?= null
    private var moveListener: MoveListener ?= null
    private var noticeScrollViewTotleWidth = 0
    interface MoveListener{
        fun moveX(x:Float)

    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reads the first child, so the view needs at least one child whenever it is measured.
        noticeScrollViewTotleWidth = getChildAt(0).measuredWidth//获取全部区域宽度
        // The visible width is fixed at 100dp rather than taken from this view's own measured
        // width.
        noticeScrollViewVisibleWidth= dp2px(100)//可见区域宽度
        Log.i("TAG","totle:"+noticeScrollViewTotleWidth+",visible"+noticeScrollViewVisibleWidth)
    }


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val currentScrollX = scrollX
        // Maps scrollX from 0..(total - visible) onto 0..(visible - 24dp). For example, at density
        // 2 with total 1000 px and visible 200 px, a scrollX of 400 gives 400/800 * 152 = 76 px.
        var proportionVisibleWidth =
            (currentScrollX.toFloat()/(noticeScrollViewTotleWidth-noticeScrollViewVisibleWidth)) * (noticeScrollViewVisibleWidth-dp2px(24))
        Log.i("TAG","currentScrollX:"+currentScrollX+",proportionVisibleWidth--"+proportionVisibleWidth)
        moveListener?.moveX(proportionVisibleWidth)
        cursor?.setOffSet(proportionVisibleWidth)
    }
    fun setCursor(user_notice_cursor: HxHorizontalScrollViewCourse){
        cursor = user_notice_cursor
    }
    fun dp2px(dpValue: Int): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun setMoveListener(listener: MoveListener) {
        this.moveListener = listener
    }


}
