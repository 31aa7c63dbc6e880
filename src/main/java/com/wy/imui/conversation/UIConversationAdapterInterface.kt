package com.wy.imui.modules.conversations.base

import androidx.recyclerview.widget.RecyclerView

/**
 * A null provider is accepted, and getItem may return null.
 */
abstract class IUIConversationAdapterInterface : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun setDataProvider(provider: IUIConversationProviderInterface?)

    abstract fun getItem(position: Int): ConversationInfo?
}
