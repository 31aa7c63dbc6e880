/*
 * Declares a drawable that keeps a collection of RefreshListener objects and can refresh them.
 */
package com.wy.imui.component.chatinput.edittext.gif.drawable

import com.wy.imui.component.chatinput.edittext.gif.listener.RefreshListener

interface InvalidateDrawable {
    var mRefreshListeners: MutableCollection<RefreshListener>
    fun addRefreshListener(callback: RefreshListener)
    fun removeRefreshListener(callback: RefreshListener)
    fun refresh()
}
