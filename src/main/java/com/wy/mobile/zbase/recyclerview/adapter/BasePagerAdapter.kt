/*
 * Holds a list of items behind a fragment pager whose page count is the list size. Each edit
 * method changes the list and then calls notifyDataSetChanged, and getItemPosition answering
 * POSITION_NONE makes the pager rebuild every page on that call.
 */
package com.wy.mobile.zbase.recyclerview.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

abstract class BasePagerAdapter<T>(fm: FragmentManager, data: List<T>) : FragmentStatePagerAdapter(fm) {
    protected var mCollection: MutableList<T> = ArrayList()
    override fun getCount(): Int {
        return mCollection.size
    }

    /**
     * Subclasses must override this to build each page's fragment, because this version throws as
     * soon as the pager asks for a page.
     */
    override fun getItem(position: Int): Fragment {
        throw NotImplementedError()
    }

    // 设置新数据
    fun set(data: List<T>) {
        // clear runs before addAll, so passing this adapter's own data list leaves the pager
        // empty.
        mCollection.clear()
        mCollection.addAll(data)
        notifyDataSetChanged()
    }

    fun add(data: T) {
        mCollection.add(data)
        notifyDataSetChanged()
    }

    fun addAll(data: List<T>) {
        mCollection.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, and changes made through it do not refresh the pager until a notify
     * call.
     */
    val data: MutableList<T>
        get() = mCollection

    fun getData(position: Int): T {
        return mCollection[position]
    }

    fun clear() {
        mCollection.clear()
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getItemPosition(item: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    init {
        set(data)
    }
}
