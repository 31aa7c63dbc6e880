package com.wy.mobile.ztools

import android.os.SystemClock

/**
 * 防止重复点击
 */
object ToolsDoubleClick {
    private const val MIN_DELAY_TIME = 500L
    private var lastClickTime = 0L

    /**
     * True when at least MIN_DELAY_TIME has passed since the last accepted click.
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_DELAY_TIME) return false
        lastClickTime = now
        return true
    }
}
