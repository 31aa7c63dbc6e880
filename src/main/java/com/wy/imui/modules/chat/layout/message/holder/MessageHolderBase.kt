/*
 * Provides the common base for chat message view holders and a factory that chooses one by message
 * type. The factory inflates a header, tips or content layout and maps the type to a holder class.
 * Unmatched types fall back to a text holder, and the factory attaches the adapter. Subclasses
 * then render each message through layoutViews, sharing the PropertiesMessageLayoutUI instance and
 * the click listeners the caller sets.
 */
package com.wy.imui.modules.chat.layout.message.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wy.imui.IUIKit
import com.wy.imui.R
import com.wy.imui.modules.chat.base.MessageInfo
import com.wy.imui.modules.chat.layout.message.MessageLayout
import com.wy.imui.modules.chat.layout.message.MessageListAdapter
import com.wy.imui.modules.chat.layout.message.PropertiesMessageLayoutUI

/**
 * 消息视图基类
 */
abstract class MessageHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected var properties: PropertiesMessageLayoutUI = PropertiesMessageLayoutUI.getInstance()
    protected var mAdapter: MessageListAdapter? = null
    protected var rootView: View?
    var onItemClickListener: MessageLayout.OnItemClickListener? = null
    var mPopActionClickListener: MessageLayout.OnPopActionClickListener? = null

    init {
        rootView = itemView
    }

    open fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // The cast throws ClassCastException if the adapter is not a MessageListAdapter.
        mAdapter = adapter as MessageListAdapter
    }

    /**
     * 对应不同的子VH布局，将它们封装成不同的基础UI，方面外部统一化管理。
     */
    abstract fun layoutViews(msg: MessageInfo?, position: Int)

    companion object {
        fun factory(
            parent: ViewGroup,
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
            message_type: Int
        ): RecyclerView.ViewHolder {
            // Inflates with the app context from IUIKit, not the parent's context.
            val inflater = LayoutInflater.from(IUIKit.appContext)
            var viewHolder: RecyclerView.ViewHolder? = null

            // -99: 头部视图; >= 256: 提示消息
            if (message_type == -99) {
                val view =
                    inflater.inflate(R.layout.message_adapter_content_header, parent, false)
                viewHolder = MessageHolderHeader(view)
                // The header returns here, before setAdapter, so it receives no adapter.
                return viewHolder
            } else if (message_type >= 256) {
                val view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false)
                // A type of 256 or more matches no branch in the when below, so this tips holder
                // stays selected.
                viewHolder = MessageHolderTips(view)
            }
            val view = inflater.inflate(R.layout.message_adapter_item_content, parent, false)
            when (message_type) {
                0 -> {
                    viewHolder = MessageHolderText(view)
                }

                32, 112 -> {
                    viewHolder = MessageHolderImage(view)
                }

                64 -> {
                    viewHolder = MessageHolderVideo(view)
                }

                48 -> {
                    viewHolder = MessageHolderSound(view)
                }

                // Type 80 selects no holder and ends up with the text holder below.
                80 -> {
                }

                128 -> {
                    viewHolder = MessageHolderCustom(view)
                }
            }
            // Any type left without a holder, such as 80 or an unlisted value like 16, gets a text
            // holder on the content layout.
            if (viewHolder == null) {
                viewHolder = MessageHolderText(view)
            }
            (viewHolder as MessageHolderEmpty).setAdapter(adapter)
            return viewHolder!!
        }
    }

}
