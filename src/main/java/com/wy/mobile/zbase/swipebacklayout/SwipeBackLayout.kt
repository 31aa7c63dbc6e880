/*
 * attachToActivity moves the window's content into this layout, so every touch in the window
 * passes through it first. A ViewDragHelper takes drags that start at the left edge and captures
 * the content view. It keeps that view between 0 and the layout width, and on release settles it
 * either fully out or back to 0, with computeScroll driving the settling. The content's left
 * offset as a fraction of the width is scrollPercent. It fires the threshold callback once per
 * drag and finishes the activity when it reaches 1.
 */
package com.wy.mobile.zbase.swipebacklayout

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * 滑动返回布局: wraps the activity's content; a drag from the left edge past the threshold
 * slides the content out and finishes the activity.
 */
class SwipeBackLayout(context: Context) : FrameLayout(context) {

    interface SwipeListener {
        fun onScrollStateChange(state: Int, scrollPercent: Float)
        fun onEdgeTouch(edgeFlag: Int)
        fun onScrollOverThreshold()
    }

    private var activity: Activity? = null
    private var content: View? = null
    private var enable = true
    private var scrollPercent = 0f
    private var overThreshold = false
    private val listeners = ArrayList<SwipeListener>()

    private val dragHelper: ViewDragHelper

    init {
        dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        // Only the moved content can be captured, and only while the gesture is enabled.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child === content && enable

        // A non-zero range lets the helper claim horizontal moves even over children that handle
        // touches themselves.
        override fun getViewHorizontalDragRange(child: View): Int = 1

        // The content can only move right, and never past one full width.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(0, width)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // For example, with a width of 1080 and a left of 324, the value is 0.3, which reaches
            // the threshold. A width of 0 yields 0 instead of dividing by zero.
            scrollPercent = if (width == 0) 0f else left.toFloat() / width
            // overThreshold makes the callback fire once per drag; it is reset when the drag goes
            // idle.
            if (scrollPercent >= SCROLL_THRESHOLD && !overThreshold) {
                overThreshold = true
                listeners.forEach { it.onScrollOverThreshold() }
            }
            if (scrollPercent >= 1f) activity?.finish()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Any rightward fling, or a release past 0.3 of the width, slides the content out. For
            // example, a left of 200 of 1080 (0.185) with no fling slides it back to 0.
            val left = if (xvel > 0 || scrollPercent > SCROLL_THRESHOLD) width else 0
            settle(left)
            // Starts the redraw that calls computeScroll, which animates the settle.
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE) overThreshold = false
            listeners.forEach { it.onScrollStateChange(state, scrollPercent) }
        }

        override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
            listeners.forEach { it.onEdgeTouch(edgeFlags) }
            content?.let { dragHelperCapture(it, pointerId) }
        }
    })
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT)
    }

    private fun settle(left: Int) = dragHelper.settleCapturedViewAt(left, 0)

    private fun dragHelperCapture(view: View, pointerId: Int) = dragHelper.captureChildView(view, pointerId)

    fun setEnableGesture(enable: Boolean) {
        this.enable = enable
    }

    fun addSwipeListener(listener: SwipeListener) {
        listeners.add(listener)
    }

    /**
     * Moves the window's content into this layout.
     */
    fun attachToActivity(activity: Activity) {
        this.activity = activity
        val decor = activity.window.decorView as ViewGroup
        // The decor's first child must already hold the content, so this is called after
        // setContentView.
        val decorChild = decor.getChildAt(0)
        // A view can have only one parent, so it is removed from the decor before being added
        // here.
        decor.removeView(decorChild)
        addView(decorChild)
        content = decorChild
        decor.addView(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        enable && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enable) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this layout and the drag helper.
        return true
    }

    override fun computeScroll() {
        // continueSettling stays true while the content is still moving, so a redraw is posted for
        // each frame until it stops.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    companion object {
        /**
         * A fraction of the layout width.
         */
        const val SCROLL_THRESHOLD = 0.3f
    }
}
