/*
 * Creates the swipe layout in onCreate and attaches it in onPostCreate, after a subclass's
 * onCreate has set the content view, so the layout wraps that content.
 */
package com.wy.mobile.zbase.swipebacklayout.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.wy.mobile.zbase.swipebacklayout.SwipeBackLayout

/**
 * Activity whose content can be swiped away from the left edge to go back.
 */
open class SwipeBackActivity : AppCompatActivity() {
    lateinit var swipeBackLayout: SwipeBackLayout
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeBackLayout = SwipeBackLayout(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        swipeBackLayout.attachToActivity(this)
    }

    /**
     * Turns the drag on or off without detaching; the content stays inside the layout.
     */
    fun setSwipeBackEnable(enable: Boolean) {
        swipeBackLayout.setEnableGesture(enable)
    }
}
