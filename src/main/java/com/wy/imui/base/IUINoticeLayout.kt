/*
 * Contract for a notice bar that exposes its text views, a click listener and show or auto-dismiss
 * toggles.
 */
package com.wy.imui.base

import android.view.View
import android.widget.TextView

interface IUINoticeLayout {
    val content: TextView?

    val contentExtra: TextView?

    fun setOnNoticeClickListener(l: View.OnClickListener?)

    fun alwaysShow(show: Boolean)

    fun autoDismiss(auto: Boolean)
}
