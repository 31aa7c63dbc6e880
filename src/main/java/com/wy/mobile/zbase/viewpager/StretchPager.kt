package com.wy.mobile.zbase.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * ViewPager that can be pulled past its first page (STRETCH_LEFT) or its last page
 * (STRETCH_RIGHT), as the stretch model allows; a pull of at least the drag offset is reported as
 * released to the listener. The refresh views are shown while the pull lasts. Reaching the last
 * page asks the listener to preload.
 */
class StretchPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var dragOffset = 0
    private var stretchModel = 0
    private var leftView: View? = null
    private var rightView: View? = null
    private var listener: OnStretchListener? = null
    private var downX = 0f
    private var direction = 0
    private var distance = 0

    fun setDragOffset(offset: Int) {
        dragOffset = offset
    }

    fun setRefreshView(left: View?, right: View?) {
        leftView = left
        rightView = right
        // Each lies over the pages as a decor view, hidden until a pull shows it.
        listOfNotNull(left, right).forEach { it.visibility = View.GONE; addView(it, LayoutParams().apply { isDecor = true }) }
    }

    fun setStretchModel(model: Int) {
        stretchModel = model
    }

    fun setOnStretchListener(listener: OnStretchListener) {
        this.listener = listener
    }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == (adapter?.count ?: 0) - 1) listener?.onPreload()
            }
        })
    }

    // A pull that starts on a page's child reaches onTouchEvent only from its first move, so the
    // down is taken here too.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downX = ev.x
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_MOVE -> {
                val dx = (ev.x - downX).toInt()
                val last = (adapter?.count ?: 0) - 1
                direction = when {
                    dx > 0 && currentItem == 0 && stretchModel and STRETCH_LEFT != 0 -> STRETCH_LEFT
                    dx < 0 && currentItem == last && stretchModel and STRETCH_RIGHT != 0 -> STRETCH_RIGHT
                    else -> 0
                }
                if (direction != 0) {
                    if (distance < dragOffset && abs(dx) >= dragOffset) listener?.onRefresh(direction, abs(dx))
                    distance = abs(dx)
                    (if (direction == STRETCH_LEFT) leftView else rightView)?.visibility = View.VISIBLE
                    listener?.onScrolled(direction, distance)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (direction != 0 && distance >= dragOffset) listener?.onRelease(direction)
                leftView?.visibility = View.GONE
                rightView?.visibility = View.GONE
                direction = 0
                distance = 0
            }
        }
        return super.onTouchEvent(ev)
    }

    companion object {
        const val STRETCH_LEFT = 1
        const val STRETCH_RIGHT = 16
        const val STRETCH_BOTH = STRETCH_LEFT or STRETCH_RIGHT
    }
}
