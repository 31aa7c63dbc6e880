/*
 * Callbacks GRecyclerView invokes when a refresh or load-more starts.
 */
package com.wy.mobile.zbase.recyclerview

interface GRefreshListener {

    /**
     * 刷新
     */
    fun onRefresh()

    /**
     * 加载更多
     */
    fun onLoadMore()
}
