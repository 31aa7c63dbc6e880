/*
 * Adapter for rows with several layouts backed by data binding, where each row's view type is
 * passed straight to DataBindingUtil.inflate as a layout resource. Every edit changes the base
 * class's list and then refreshes with notifyDataSetChanged.
 */
package com.wy.mobile.zbase.recyclerview.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

// 多类型通用类
abstract class MulTypeAdapter<T>(mContext: Context, data: List<T>) :
    BaseViewAdapter<T>(mContext) {
    /**
     * Whatever this returns is inflated as a layout, so it must be a valid layout resource id.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return BindingViewHolder<ViewDataBinding>(
            DataBindingUtil.inflate<ViewDataBinding>(
                mLayoutInflater, viewType, parent, false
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

    /**
     * position must be between 0 and the current size, or add throws IndexOutOfBoundsException.
     */
    fun add(position: Int, viewModel: T) {
        mCollection?.add(position, viewModel)
        notifyDataSetChanged()
    }

    fun set(viewModels: List<T>) {
        // The copy is taken before clear, so passing this adapter's own data list keeps its items.
        // The old list is emptied, so a data reference read earlier ends up empty.
        val copy = viewModels.toMutableList()
        mCollection?.clear()
        // The given list is copied, so later adds do not change the caller's list.
        mCollection = copy
        notifyDataSetChanged()
    }

    fun addAll(viewModels: List<T>) {
        mCollection.addAll(viewModels)
        notifyDataSetChanged()
    }

    fun getItemData(position: Int): T {
        return mCollection[position]
    }

    val data: List<T>
        get() = mCollection

    init {
        set(data) //初始化添加数据
    }
}
