/*
 * Draws a pull progress indicator made of gray dots whose shape follows setPercent. setPercent
 * scales the input into percent, moves the view down through its RelativeLayout top margin, and
 * invalidates so that onDraw runs again. onDraw first grows one dot, then shrinks it while two
 * side dots slide out to maxDist, and finally fades all three.
 */
package com.wy.mobile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.LogUtils

class DotView : View {

    internal var percent = 0f

    internal var maxRadius = 10f
    internal var maxDist = 60f
    internal var mPaint = Paint().apply {
        isAntiAlias = true
        color = Color.GRAY
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setPercent(p: Float) {
        // An input of 100 gives percent 0.3, the end of the growing phase. An input of about 333.3
        // gives 1.0, which is when the side dots reach full distance.
        percent = (p * 0.3 / 100).toFloat()

        LogUtils.e("TAG-setPercent--->", "" + p)
        invalidate()
        // The cast requires a RelativeLayout parent; any other parent throws ClassCastException.
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        // For example, p = 100 gives i = 20 and a top margin of 20. Below p of about 71.4, i is
        // negative and the margin stays 0. The margin is capped at three view heights.
        val i = (p * 0.7 - 50).toInt()
        layoutParams.topMargin = if (i >= 0) {
            if (i > height * 3) {
                height * 3
            } else i
        } else 0
        this.layoutParams = layoutParams
    }

    constructor(context: Context):super(context){
        DotView(context,null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val widthm = (width / 2).toFloat()
        val heightm = (height / 2).toFloat()
        // Alpha starts at 30 and rises with percent, clamped at 255; for example, percent 0.3
        // gives 30 + 114.75, which truncates to 144.
        mPaint.alpha = if (30 + 255 * percent * 1.5f > 255) 255 else (30 + 255 * percent * 1.5f).toInt()
        if (percent <= 0.3f) {
            // The factor 3.33 maps percent 0..0.3 to roughly 0..1, so the radius grows to about
            // maxRadius.
            canvas.drawCircle(widthm, heightm, percent * 3.33f * maxRadius, mPaint)
        } else {
            val afterPercent = (percent - 0.3f) / 0.7f
            if (afterPercent <= 1.0f) {
                LogUtils.e("TAG-afterPercent--->", afterPercent.toString())
                canvas.drawCircle(widthm, heightm, maxRadius - maxRadius / 2f * afterPercent, mPaint)
                canvas.drawCircle(widthm - maxDist * afterPercent, heightm, maxRadius / 2, mPaint)
                canvas.drawCircle(widthm + maxDist * afterPercent, heightm, maxRadius / 2, mPaint)
            } else if (afterPercent > 1.0f) {
                // Past full spread, alpha falls linearly and reaches 0 at over = 0.5, and any
                // value below 60 is cut to 0; for example, over = 0.25 gives 127, which is drawn.
                val over = afterPercent - 1.0
                val alpha = (1 - (if (over > 1.0) 1.0 else over) * 2) * 255
                mPaint.alpha = if (alpha < 60) 0 else alpha.toInt()
                canvas.drawCircle(widthm, heightm, maxRadius / 2f, mPaint)
                canvas.drawCircle(widthm - maxDist, heightm, maxRadius / 2, mPaint)
                canvas.drawCircle(widthm + maxDist, heightm, maxRadius / 2, mPaint)
            }
        }
    }

}
