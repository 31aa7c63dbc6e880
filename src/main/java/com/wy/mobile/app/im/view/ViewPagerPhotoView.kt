package com.wy.mobile.app.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the full-screen image viewers. A zoomable photo inside a ViewPager can hand it a
 * touch stream whose pointer index no longer exists; such an event is dropped instead of
 * crashing the screen.
 */
class ViewPagerPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
