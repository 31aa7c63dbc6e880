/*
 * Adapter that inflates one data binding layout, layoutRes, for every row whatever the view type,
 * over a list held by the base class. Edits go straight to that list and call
 * notifyDataSetChanged, except addAll with an empty list. An optional callback set through
 * setOnBindViewHolder runs after each row's base binding.
 */
package com.wy.mobile.zbase.recyclerview.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

// 这里采用继承的方式，并不是采用适配器模式（包装者），也不是填充器（引用,委派方式）
class SingleTypeAdapter<T>(mContext: Context, layoutRes: Int, data: List<T>) :
    BaseViewAdapter<T>(mContext) {
    var layoutRes: Int
    /**
     * layoutRes is read on each call, so changing it affects only rows created afterwards, and
     * existing holders keep the old layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return BindingViewHolder<ViewDataBinding>(
            DataBindingUtil.inflate<ViewDataBinding>(
                mLayoutInflater, layoutRes, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mCollection?.size ?: 0
    }

    fun add(viewModel: T) {
        mCollection?.add(viewModel)
        notifyDataSetChanged()
    }

    fun add(position: Int, viewModel: T) {
        mCollection?.add(position, viewModel)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until size.
     */
    fun remove(position: Int) {
        mCollection?.removeAt(position)
        notifyDataSetChanged()
    }

    fun remove(viewModel: T) {
        // Removes the first item equal to viewModel, and the list is refreshed even when nothing
        // matched.
        mCollection?.remove(viewModel)
        notifyDataSetChanged()
    }

    fun set(viewModels: List<T>) {
        // An ArrayList is kept, not copied, so adds write into the caller's list. Any other list,
        // which may be read-only, is copied.
        mCollection = if (viewModels is ArrayList) viewModels else ArrayList(viewModels)
        notifyDataSetChanged()
    }

    fun addAll(viewModels: List<T>) {
        mCollection.addAll(viewModels)
        if (!viewModels.isEmpty()) {
            notifyDataSetChanged()
        }
    }

    fun clear() {
        mCollection.clear()
        notifyDataSetChanged()
    }

    /**
     * Holds a single callback, so a later setOnBindViewHolder replaces the earlier one.
     */
    private var onBindViewHolder: ((BindingViewHolder<*>, Int) -> Unit)? = null

    /**
     * Runs after each row is bound, for row views the binding does not wire up.
     */
    fun setOnBindViewHolder(listener: (BindingViewHolder<*>, Int) -> Unit) {
        onBindViewHolder = listener
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // The base binding runs first, so the callback sees the row already bound.
        super.onBindViewHolder(holder, position)
        onBindViewHolder?.invoke(holder, position)
    }

    fun getItemData(position: Int): T {
        return mCollection[position]
    }

    val data: MutableList<T>
        get() = mCollection

    init {
        this.layoutRes = layoutRes
        set(data) // 数据初始化
    }
}
