/*
 * Wraps whatever adapter is set in an inner adapter that adds a header row at position 0, a footer
 * row at the last position, and an empty row while the wrapped adapter has no items. Each extra
 * row shows a vertical LinearLayout container built once in init. The add/remove methods change a
 * container's children and then notify only the row hosting it, and loadStatus swaps the load-more
 * views inside the footer. setAdapter has to run before the header, footer and empty methods,
 * because they dereference mIAdapter with !!.
 */
package com.wy.mobile.zbase.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.wy.mobile.R
import com.wy.mobile.zbase.recyclerview.adapter.MulTypeAdapter

class WRecyclerView : RecyclerView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * View types 1 to 3 are reserved for the extra rows, so a wrapped MulTypeAdapter returning one
     * of these values is handled as a header, footer or empty row by onCreateViewHolder.
     */
    private val ITEM_TYPE_HEADER = 1
    private val ITEM_TYPE_FOOTER = 2
    private val ITEM_TYPE_EMPTY = 3
    
    /**
     * Type used for every wrapped item unless the wrapped adapter is a MulTypeAdapter.
     */
    private var ITEM_TYPE_NORMAL = 0
    
    private var mHeaderView: LinearLayout? = null
    private var mEmptyView: LinearLayout? = null
    private var mFooterView: LinearLayout? = null
    
    private var mLoadMoreView: View? = null
    private var mLoadMoreNoDataView: View? = null
    
    var mIAdapter: IAdapter? = null
    /**
     * Each branch edits the footer's children and then rebinds the last position, which is the
     * footer row because mFooterView is non-null after init; with 5 rows that is position 4.
     * refreshStart goes to the else branch and leaves the footer untouched.
     */
    var loadStatus: LoadStatu = LoadStatu.normal
        set(value) {
            field = value
            when (value) {
                LoadStatu.normal -> {
                    mFooterView?.removeView(mLoadMoreView)
                    mFooterView?.removeView(mLoadMoreNoDataView)
                    mIAdapter?.notifyItemChanged(mIAdapter?.itemCount!! - 1, mFooterView)
                }
                LoadStatu.loadMoreStart -> {
                    field = LoadStatu.loadMoreStart
                    mFooterView?.removeView(mLoadMoreNoDataView)
                    mFooterView?.addView(mLoadMoreView)
                    mIAdapter?.notifyItemChanged(mIAdapter?.itemCount!! - 1, mFooterView)
                }
                LoadStatu.loadMoreNoData -> {
                    mFooterView?.removeView(mLoadMoreView)
                    mFooterView?.addView(mLoadMoreNoDataView)
                    mIAdapter?.notifyItemChanged(mIAdapter?.itemCount!! - 1, mFooterView)
                }
                else -> {}
            }
        }

    /**
     * Containers get MATCH_PARENT width so they span the list, and the load-more views are
     * inflated without a parent so they stay detached until loadStatus adds them to the footer.
     */
    private fun init() {
        mHeaderView = LinearLayout(context)
        mHeaderView?.orientation = LinearLayout.VERTICAL
        mHeaderView?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        mHeaderView?.minimumHeight = 1

        mEmptyView = LinearLayout(context)
        mEmptyView?.orientation = LinearLayout.VERTICAL
        mEmptyView?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

        mFooterView = LinearLayout(context)
        mFooterView?.orientation = LinearLayout.VERTICAL
        mFooterView?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        mFooterView?.minimumHeight = 1

        mLoadMoreView = LayoutInflater.from(context).inflate(R.layout.g_recycler_view_load_more_layout, null)

        mLoadMoreNoDataView = LayoutInflater.from(context).inflate(R.layout.g_recycler_view_load_more_nodata_layout, null)

        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * The payload call rebinds row 0 only; onBindViewHolder skips header rows, so the row just
     * re-lays out the container's new children.
     */
    fun addHeaderView(view: View?) {
        mHeaderView?.addView(view)
        mIAdapter!!.notifyItemChanged(0, mHeaderView)
    }

    fun addFooterView(view: View?) {
        mFooterView?.addView(view)
        mIAdapter!!.notifyItemChanged(mIAdapter!!.itemCount - 1, mFooterView)
    }

    fun removeHeaderView(view: View?) {
        mHeaderView?.removeView(view)
        mIAdapter!!.notifyItemChanged(0, mHeaderView)
    }

    fun removeFooterView(view: View?) {
        mFooterView?.removeView(view)
        mIAdapter!!.notifyItemChanged(mIAdapter!!.itemCount - 1, mFooterView)
    }

    /**
     * Adds to the container rather than replacing its content, and refreshes everything because
     * whether the empty row exists depends on the wrapped item count.
     */
    fun setEmptyView(view: View?) {
        mEmptyView?.addView(view)
        mIAdapter!!.notifyDataSetChanged()
    }

    /**
     * Only swaps the reference; a load-more view already in the footer stays there, and the new
     * view is used from the next loadStatus change on.
     */
    fun setLoadMoreView(view: View?) {
        this@WRecyclerView.mLoadMoreView = view
    }

    fun setLoadMoreNoDataView(view: View?) {
        this@WRecyclerView.mLoadMoreNoDataView = view
    }

    /**
     * A null adapter is passed through as null, so there is no wrapper for the header/footer
     * methods to use.
     */
    override fun setAdapter(adapter: Adapter<ViewHolder>?) {
        if (adapter != null) {
            mIAdapter = this@WRecyclerView.IAdapter(adapter)
        } else {
            mIAdapter = null
        }
        super.setAdapter(mIAdapter)
    }

    inner class IAdapter(originalAdapter: Adapter<ViewHolder>) : Adapter<ViewHolder>() {

        var mOriginalAdapter: Adapter<ViewHolder>? = null

        // Forwards changes of the wrapped adapter, shifted past the header row
        private val mObserver = object : AdapterDataObserver() {
            override fun onChanged() {
                this@IAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                // A wrapped change at position 2 is reported at wrapper position 3, one past the
                // header row.
                this@IAdapter.notifyItemRangeChanged(positionStart + 1, itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                this@IAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                this@IAdapter.notifyItemRangeInserted(positionStart + 1, itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                this@IAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount)
            }

            // Moves are not shifted; the whole list is refreshed instead.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                this@IAdapter.notifyDataSetChanged()
            }
        }

        /**
         * The first registration runs while mOriginalAdapter is still null, so the safe call does
         * nothing; only the second call registers the observer on the passed adapter.
         */
        init {
            mOriginalAdapter?.registerAdapterDataObserver(mObserver)
            this.mOriginalAdapter = originalAdapter
            mOriginalAdapter?.registerAdapterDataObserver(mObserver)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == ITEM_TYPE_HEADER) {
                IViewHolder(mHeaderView)
            } else if (viewType == ITEM_TYPE_EMPTY) {
                IViewHolder(mEmptyView)
            } else if (viewType == ITEM_TYPE_FOOTER) {
                IViewHolder(mFooterView)
            } else {
                mOriginalAdapter!!.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * Header, footer and empty rows are never bound, because their content lives in the shared
         * containers.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val viewType = this.getItemViewType(position)
            if (viewType != ITEM_TYPE_HEADER && viewType != ITEM_TYPE_FOOTER && viewType != ITEM_TYPE_EMPTY) {
                val newPosition = this.getRealItemPosition(position)
                this@IAdapter.mOriginalAdapter!!.onBindViewHolder(holder, newPosition)
            }
        }

        /**
         * With 0 wrapped items this gives 0 + 1 empty + 1 header + 1 footer = 3 rows; with 4
         * wrapped items it gives 6, because the empty row is dropped.
         */
        override fun getItemCount(): Int {
            var count = this.mOriginalAdapter!!.itemCount
            if (mEmptyView != null && count == 0) {
                ++count
            }

            if (mHeaderView != null) {
                ++count
            }

            if (mFooterView != null) {
                ++count
            }

            return count
        }

        /**
         * The checks run in the order header, footer, empty. With 3 rows, position 0 is the
         * header, position 2 is the footer and position 1 is the empty row.
         */
        override fun getItemViewType(position: Int): Int {
            if (mHeaderView != null && position == 0) {
                return ITEM_TYPE_HEADER
            }

            if (mFooterView != null && position == itemCount - 1) {
                return ITEM_TYPE_FOOTER
            }

            return if (mEmptyView != null && mOriginalAdapter!!.itemCount == 0) {
                ITEM_TYPE_EMPTY
            } else {
                // The wrapped adapter is asked with the position shifted by getRealItemPosition.
                if (mOriginalAdapter is MulTypeAdapter<*>) {
                    val mulTypeAdapter = mOriginalAdapter as MulTypeAdapter<*>
                    mulTypeAdapter.getItemViewType(getRealItemPosition(position))
                } else {
                    ITEM_TYPE_NORMAL
                }
            }
        }

        /**
         * Maps a wrapper position to a wrapped one, for example position 3 to 2 when the header
         * exists.
         */
        private fun getRealItemPosition(position: Int): Int {
            return if (mHeaderView != null) position - 1 else position
        }

        /**
         * The !! means a null container view throws when its holder is created.
         */
        inner class IViewHolder(itemView: View?) : ViewHolder(itemView!!)

    }

    /**
     * Numeric codes paired with each load state; the loadStatus setter only reacts to normal,
     * loadMoreStart and loadMoreNoData.
     */
    enum class LoadStatu(var status: Int) {
        normal(0),
        refreshStart(1),
        loadMoreStart(3),
        loadMoreNoData(5)
    }
}
