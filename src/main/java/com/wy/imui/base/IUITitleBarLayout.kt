/*
 * Contract for a title bar whose left group holds an icon, title, subtitle and button.
 * Implementers expose these views and set their content, background color, click listeners and
 * divider line.
 */
package com.wy.imui.base

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

interface IUITitleBarLayout {
    val leftGroup: RelativeLayout?

    val leftIcon: ImageView?

    val leftTitle: TextView?

    val leftSubTitle: TextView?

    val leftButtonIcon: ImageView?

    fun setTitlebarBackgroundColor(resId: Int)

    fun setLeftIcon(resId: Int)

    fun setLeftTitle(str: String?)

    fun setLeftSubTitle(str: String?)

    fun setLeftButtonIcon(resId: Int)

    fun setOnLeftGroupClickListener(listener: View.OnClickListener?)

    fun setOnLeftButtonClickListener(listener: View.OnClickListener?)

    fun disableLine(disable: Boolean)
}
