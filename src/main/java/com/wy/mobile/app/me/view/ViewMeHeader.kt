/*
 * Builds the header of the "me" page, which inflates layout_me_head and shows new-friend contacts
 * in a vertical list. All three constructors run the same setup: they inflate the layout, find the
 * RecyclerView and attach a linear layout manager and the shared adapter. setData replaces the
 * list contents and click presenter in one call. It also shows or hides the whole new-friend
 * section depending on whether any contacts remain.
 */
package com.wy.mobile.app.me.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wy.mobile.R
import com.wy.mobile.zbase.recyclerview.adapter.BaseViewAdapter
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.mobile.zbean.BeanContactsInfo

/**
 * ================================================
 * 我的-头部
 *
 */
class ViewMeHeader : RelativeLayout {

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_me_head, this)
        val rv = findViewById<RecyclerView>(R.id.rv)
        // LinearLayoutManager with only a context lays items out vertically.
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = newFriendAdapter
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_me_head, this)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = newFriendAdapter
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_me_head, this)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = newFriendAdapter
    }

    /**
     * With lazy, the adapter is built only when a constructor body first reads it, after the super
     * call has set context.
     */
    val newFriendAdapter by lazy {
        // Starts with an empty list, so the section holds no rows until setData is called.
        SingleTypeAdapter<BeanContactsInfo>(context, R.layout.list_item_friend, ArrayList())
    }

    fun setData(mList: List<BeanContactsInfo>, presenter: BaseViewAdapter.Presenter<BeanContactsInfo>) {
        newFriendAdapter.set(mList)
        newFriendAdapter.setPresenter(presenter)
        // The container is hidden rather than left empty; for example, 0 contacts gives GONE and 3
        // contacts gives VISIBLE.
        if (mList.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_new).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_new).visibility = VISIBLE
        }
    }
}
