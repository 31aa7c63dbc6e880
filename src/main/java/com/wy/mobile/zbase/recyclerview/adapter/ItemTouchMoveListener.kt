package com.wy.mobile.zbase.recyclerview.adapter

/**
 * Callbacks for dragging and removing list items, addressed by adapter position.
 */
interface ItemTouchMoveListener {
    /**
     * Called when an item is moved.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The resolved position of the moved item.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * Called when an item is removed.
     *
     * @param position The position of the removed item.
     */
    fun onItemRemove(position: Int): Boolean
}
