package com.wy.imui.modules.conversations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wy.imui.R
import com.wy.imui.modules.chat.layout.message.holder.MessageCustomDrawListener
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.imui.modules.conversations.base.IUIConversationAdapterInterface
import com.wy.imui.modules.conversations.base.IUIConversationProviderInterface
import com.wy.imui.modules.conversations.holder.ConversationBaseHolder
import com.wy.imui.modules.conversations.holder.ConversationCommonHolder

/**
 * 会话adapter
 */
class IUIConversationAdapter : IUIConversationAdapterInterface() {
    private var mDataSource: MutableList<ConversationInfo> = mutableListOf()
    var customDrawListener: MessageCustomDrawListener? = null

    var itemClickListener: IUIConversationRecyclerView.OnItemClickListener? = null
    var itemLongClickListener: IUIConversationRecyclerView.OnItemLongClickListener? = null
    var mTopTextSize = 0
    var mBottomTextSize = 0
    var mDateTextSize = 0
    var mIsShowItemRoundIcon = false
    var mIsShowItemRound50Icon = false
    var mIsShowUnreadDot = true

    override fun setDataProvider(provider: IUIConversationProviderInterface) {
        // The adapter keeps the list the provider returns and makes no copy here, so later changes
        // to it show after the next notify call.
        mDataSource = provider.getDataSource()
        (provider as? IUIConversationProvider)?.attachAdapter(this)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        // Every view type except TYPE_CUSTOM uses the common conversation layout.
        if (viewType != ConversationInfo.Companion.TYPE_CUSTOM) {
            val view = inflater.inflate(R.layout.conversation_adapter, parent, false)
            viewHolder = ConversationCommonHolder(view)
        }
        if (viewHolder != null) {
            (viewHolder as ConversationBaseHolder).setAdapter(this)
        }
        return viewHolder!!
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conversationInfo = getItem(position)
        val baseHolder = holder as ConversationBaseHolder
        if (getItemViewType(position) != ConversationInfo.Companion.TYPE_CUSTOM) {
            // Listeners are set on every bind because holders are reused across rows; each
            // captures the position and item of this bind.
            holder.itemView.setOnClickListener { v ->
                itemClickListener?.onItemClick(v, position, conversationInfo)
            }
            holder.itemView.setOnLongClickListener { v ->
                itemLongClickListener?.OnItemLongClick(
                    v,
                    position,
                    conversationInfo
                )
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
        // The item at this position must be non-null.
        baseHolder.layoutViews(conversationInfo!!, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ConversationCommonHolder) {
            // Clears the icon background so a reused holder does not show the previous
            // conversation's background.
            holder.conversationIconView?.setBackground(null)
        }
    }

    override fun getItem(position: Int): ConversationInfo? {
        return mDataSource[position]
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    override fun getItemViewType(position: Int): Int =
        mDataSource?.get(position)?.type ?: 1

    fun addItem(position: Int, info: ConversationInfo) {
        mDataSource.add(position, info)
        notifyItemInserted(position)
        // The full refresh rebinds every row, so click listeners after the insertion point capture
        // their new positions.
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        mDataSource.removeAt(position)
        notifyItemRemoved(position)
        // Same full rebind as addItem, for rows after the removed one.
        notifyDataSetChanged()
    }

    //修改会话列表TopText字体大小
    fun setItemTopTextSize(topSize: Int) {
        mTopTextSize = topSize
    }

    //修改会话列表BottomText字体大小
    fun setItemBottomTextSize(bottomTextSize: Int) {
        mBottomTextSize = bottomTextSize
    }

    //修改会话列表日期字体大小
    fun setItemDateTextSize(dateTextSize: Int) {
        mDateTextSize = dateTextSize
    }

    //设置头像圆角icon
    fun enableItemRoundIcon(itemRoundIcon: Boolean) {
        mIsShowItemRoundIcon = itemRoundIcon
    }

    //设置头像圆角icon
    fun enableItemRound50Icon(itemRound50Icon: Boolean) {
        mIsShowItemRound50Icon = itemRound50Icon
    }

    fun disableItemUnreadDot(showUnreadDot: Boolean) {
        // The flag is inverted: passing true hides the unread dot, false shows it.
        mIsShowUnreadDot = !showUnreadDot
    }
}
