package com.wy.mobile.app.me.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An ImageView as tall as it is wide (the QR code of DialogMeCode fills its box's width).
 */
class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
