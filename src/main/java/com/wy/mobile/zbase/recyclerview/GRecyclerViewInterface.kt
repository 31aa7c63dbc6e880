package com.wy.mobile.zbase.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * GRecyclerView keeps one status for refresh and load more, so each start must be closed by
 * refreshEnd, loadMoreEnd or loadMoreNoData.
 */
interface GRecyclerViewInterface {
    /** 设置布局管理器，多种布局 */
    fun setLayoutManager(layout: RecyclerView.LayoutManager)

    /**
     * 设置适配器
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>)

    /**
     * 是否允许使用下拉刷新
     */
    fun refreshEnabled(enabled:Boolean)

    /**
     * 判断是不是正在刷新中
     * @return true表示刷新中
     */
    fun isRefresh():Boolean

    /**
     * 开始刷新(带有下拉动画)
     */
    fun refresh()

    /**
     * 设置刷新延迟.单位毫秒
     * @param delay 延时
     */
    fun refreshDelay(delay:Long)

    /**
     * 刷新完成，停止动画
     */
    fun refreshEnd()

    /**
     * 是否启用加载更多功能
     */
    fun loadMoreEnabled(enabled:Boolean)

    /**
     * 判断是不是正在加载更多中
     * @return true表示正在加载更多
     */
    fun isLoadMore():Boolean

    /**
     * 开始加载更多
     */
    fun loadMore()

    /**
     * 加载更多完成
     */
    fun loadMoreEnd()

    /**
     * 加载更多无数据
     */
    fun loadMoreNoData()
}
