/*
 * Feeds a RecyclerView with IMConversation rows. setItemList hands in the list and notifyChange
 * redraws it. Each bound row is drawn by UIConversationHolder using the shared setting, and its
 * clicks and long clicks go to itemClickListener.
 */
package com.wy.imui.conversation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wy.imui.R
import com.wy.sdk.bean.IMConversation

/**
 * 会话adapter
 */
class UIConversationAdapter : UIConversationAdapterInterface() {
    private var mDataSource: MutableList<IMConversation> = mutableListOf()

    var itemClickListener: OnItemClickListener? = null
    var setting: UIConversationSetting = UIConversationSetting()

    override fun setItemList(list: MutableList<IMConversation>) {
        // The adapter keeps the list it is given and makes no copy here, so later changes
        // to it show after the next notify call.
        mDataSource = list
    }

    override fun notifyChange() {
        // This redraws every row without computing a diff, so call it after any change to the
        // list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.conversation_adapter, parent, false)
        return UIConversationHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conversationInfo = getItem(position)
        val baseHolder = holder as UIConversationHolder
        // Listeners are replaced on each bind, and they report the position and conversation
        // captured at this bind.
        holder.itemView.setOnClickListener { v ->
            itemClickListener?.onItemClick(position, conversationInfo!!)
        }
        holder.itemView.setOnLongClickListener { v ->
            itemClickListener?.onItemLongClick(
                position,
                conversationInfo!!
            )
            // Returning true consumes the long press, so no ordinary click follows.
            true
        }
        baseHolder.layoutViews(conversationInfo!!, setting)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is UIConversationHolder) {
            // Clears the icon background so a recycled row shows nothing stale before its next
            // bind.
            holder.conversationIconView?.setBackground(null)
        }
    }

    override fun getItem(position: Int): IMConversation? {
        // This indexes the list directly, so a position outside 0 until size throws instead of
        // returning null.
        return mDataSource[position]
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, conversation: IMConversation)

        fun onItemLongClick(position: Int, conversation: IMConversation)
    }
}
