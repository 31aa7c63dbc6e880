/*
 * Combines a SwipeRefreshLayout and an inner list, both inflated from g_recycler_view, into one
 * view that drives pull-to-refresh and load-more. Both flows share one state, the list's
 * loadStatus. A refresh, or a scroll that settles on the last item, sets a "start" status and
 * notifies refreshListener. The caller then calls refreshEnd, loadMoreEnd or loadMoreNoData to
 * move the status on. A refresh started from code is posted on GHandler after mRefreshDelay and
 * then follows the same path as a user pull.
 */
package com.wy.mobile.zbase.recyclerview

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.wy.mobile.R
import kotlinx.android.synthetic.main.g_recycler_view.view.*

class GRecyclerView : RelativeLayout, GRecyclerViewInterface {

    // The no-argument Handler binds to the looper of the thread that builds this view, so
    // GRefreshRunnable runs on that thread.
    private val GHandler = Handler()
    // Delay in milliseconds before a refresh started from code runs; 0 runs it on the next pass of
    // the handler's queue.
    private var mRefreshDelay = 0L
    // Pull-to-refresh starts disabled; the constructors copy this false value to swipe.isEnabled,
    // and refresh() stays a no-op until refreshEnabled(true).
    private var mRefreshEnabled = false
    private var mLoadMoreEnabled = false
    // Setting isRefreshing from code only shows the spinner and does not fire OnRefreshListener,
    // so the runnable calls swipeRefreshListener itself.
    private val GRefreshRunnable = Runnable {
        w_rv.loadStatus = WRecyclerView.LoadStatu.refreshStart
        swipe.isRefreshing=true
        swipeRefreshListener.onRefresh()
    }

    var lastVisibleItem = -1
    var refreshListener: GRefreshListener? = null

    /**
     * 下拉刷新监听
     */
    private val swipeRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        // Marks the refresh as started before notifying, so refresh(), refreshAuto() and
        // isRefresh() see it and queue no second refresh.
        override fun onRefresh() {
            w_rv.loadStatus = WRecyclerView.LoadStatu.refreshStart
            refreshListener?.onRefresh()
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager
            // Checks only when scrolling stops, so a fling asks for more data once it settles
            // rather than on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (layoutManager != null) {
                    val lastChildView = layoutManager.getChildAt(layoutManager.childCount - 1)
                    if(lastChildView!=null){
                        val lastChildBottom = lastChildView.bottom
                        val recyclerBottom = recyclerView.bottom - recyclerView.paddingBottom

                        val lastPosition = layoutManager.getPosition(lastChildView)

                        // Both tests must pass: with itemCount 20, the last attached child must be
                        // at position 19 and its bottom must sit exactly on the padded bottom
                        // edge, so a partly shown last item does not trigger loadMore.
                        if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.layoutManager!!.itemCount - 1) {
                            //滑到最底部了
                            loadMore()
                        }
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    // Property initializers run before this body, so the listeners already exist when they are
    // attached here; the other two constructors repeat the same steps.
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.g_recycler_view,this, true)
        swipe.setColorSchemeResources(R.color.colorPrimary)
        swipe.setOnRefreshListener(swipeRefreshListener)
        swipe.isEnabled=this.mRefreshEnabled
        w_rv.addOnScrollListener(onScrollListener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.g_recycler_view,this, true)
        swipe.setColorSchemeResources(R.color.colorPrimary)
        swipe.setOnRefreshListener(swipeRefreshListener)
        swipe.isEnabled=this.mRefreshEnabled
        w_rv.addOnScrollListener(onScrollListener)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.g_recycler_view,this, true)
        swipe.setColorSchemeResources(R.color.colorPrimary)
        swipe.setOnRefreshListener(swipeRefreshListener)
        swipe.isEnabled=this.mRefreshEnabled
        w_rv.addOnScrollListener(onScrollListener)
    }

    fun getLoadStatus() = w_rv.loadStatus

    fun getRecyclerView() = w_rv

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        w_rv.addOnScrollListener(listener)
    }

    override fun setLayoutManager(layout: RecyclerView.LayoutManager) {
        w_rv.layoutManager = layout
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        w_rv.adapter = adapter
    }

    override fun refreshEnabled(enabled: Boolean) {
        mRefreshEnabled = enabled
        swipe.isEnabled=mRefreshEnabled
    }

    override fun isRefresh() = w_rv.loadStatus == WRecyclerView.LoadStatu.refreshStart

    // Unlike refresh(), ignores mRefreshEnabled; the status is checked when the runnable is
    // posted, not when it runs.
    fun refreshAuto(){
        if(w_rv.loadStatus!=WRecyclerView.LoadStatu.refreshStart){
            GHandler.postDelayed(GRefreshRunnable, mRefreshDelay)
        }
    }

    override fun refresh() {
        if(!mRefreshEnabled) return
        if(w_rv.loadStatus!=WRecyclerView.LoadStatu.refreshStart){
            GHandler.postDelayed(GRefreshRunnable, mRefreshDelay)
        }
    }

    override fun refreshDelay(delay: Long) {
        mRefreshDelay=delay
    }

    // Sets the status to normal whatever it was, so this also clears a load-more or no-data
    // status.
    override fun refreshEnd() {
        w_rv.loadStatus = WRecyclerView.LoadStatu.normal
        swipe.isRefreshing=false
    }

    override fun loadMoreEnabled(enabled: Boolean) {
        mLoadMoreEnabled=enabled
    }

    override fun isLoadMore() = w_rv.loadStatus == WRecyclerView.LoadStatu.loadMoreStart

    // Skips when a load is running or no more data is flagged. A running refresh does not block
    // it, and its refreshStart status is overwritten.
    override fun loadMore() {
        if(!mLoadMoreEnabled) return
        if(w_rv.loadStatus!=WRecyclerView.LoadStatu.loadMoreStart && w_rv.loadStatus!=WRecyclerView.LoadStatu.loadMoreNoData){
            w_rv.loadStatus = WRecyclerView.LoadStatu.loadMoreStart
            refreshListener?.onLoadMore()
        }
    }

    override fun loadMoreEnd() {
        w_rv.loadStatus = WRecyclerView.LoadStatu.normal
    }

    // The no-data status persists until loadMoreEnd or refreshEnd resets it to normal.
    override fun loadMoreNoData() {
        w_rv.loadStatus = WRecyclerView.LoadStatu.loadMoreNoData
    }

    fun addHeaderView(view: View) {
        w_rv.addHeaderView(view)
    }

    fun addFooterView(view: View) {
        w_rv.addFooterView(view)
    }

    fun setEmptyView(view: View) {
        w_rv.setEmptyView(view)
    }

    fun setLoadMoreView(view: View) {
        w_rv.setLoadMoreView(view)
    }

    fun setLoadMoreNoDataView(view: View) {
        w_rv.setLoadMoreNoDataView(view)
    }
}
