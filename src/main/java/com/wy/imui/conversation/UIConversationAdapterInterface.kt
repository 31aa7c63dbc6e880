package com.wy.imui.conversation

import androidx.recyclerview.widget.RecyclerView
import com.wy.sdk.bean.IMConversation

/**
 * The list is the presenter's own, read directly, so any change to it must be followed by
 * notifyChange; getItem may return null.
 */
abstract class UIConversationAdapterInterface : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun setItemList(list: MutableList<IMConversation>)

    abstract fun getItem(position: Int): IMConversation?

    abstract fun notifyChange()
}
