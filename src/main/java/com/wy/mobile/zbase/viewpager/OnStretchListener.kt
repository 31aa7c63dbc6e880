package com.wy.mobile.zbase.viewpager

/**
 * Pull past the first or last page of a StretchPager; direction is StretchPager.STRETCH_LEFT or
 * STRETCH_RIGHT.
 */
interface OnStretchListener {
    fun onScrolled(direction: Int, distance: Int)
    fun onRelease(direction: Int)
}
