package com.wy.mobile.zbase.viewpager

/**
 * Pull past the first or last page of a StretchPager; direction is StretchPager.STRETCH_LEFT or
 * STRETCH_RIGHT. onRefresh: the pull has reached the drag offset (a release now counts);
 * onPreload: the last page came into view, time to fetch the next ones.
 */
interface OnStretchListener {
    fun onScrolled(direction: Int, distance: Int)
    fun onRefresh(direction: Int, distance: Int)
    fun onRelease(direction: Int)
    fun onPreload()
}
