/*
 * Draws a gray rounded bar whose left edge sits at cursorMoveX and serves as the indicator that
 * HxHorizontalScrollView moves. The owner calls setOffSet with a pixel offset, which stores the
 * value and invalidates the view so onDraw repaints the bar at the new spot.
 */
package com.wy.mobile.app.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

class HxHorizontalScrollViewCourse : View{
    lateinit var mPaint: Paint
    var cursorMoveX = 0F
    var userNoticeCursorWidth :Float = 10f
    constructor(context: Context) : super(context){
        mPaint = Paint()
        mPaint.color = Color.GRAY
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        // 24dp matches the cursor width that HxHorizontalScrollView subtracts from its track when
        // scaling the offset.
        userNoticeCursorWidth = dp2px(24).toFloat()
    }
    constructor(context: Context, attrs: AttributeSet?) :super(context, attrs){
        mPaint = Paint()
        mPaint.color = Color.GRAY
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        userNoticeCursorWidth = dp2px(24).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :super(context, attrs, defStyleAttr){
        mPaint = Paint()
        mPaint.color = Color.GRAY
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        userNoticeCursorWidth = dp2px(24).toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bar spans from the offset to offset + 30dp across the full view height, with 10px
        // corner radii.
        var rectF = RectF(cursorMoveX,0f,cursorMoveX+dp2px(30), height.toFloat())
        canvas.drawRoundRect(rectF,10f,10f,mPaint)
    }
    fun setOffSet(left:Float){
        cursorMoveX = left
        Log.i("TAG","setOffSet:"+left)
        invalidate()
    }
    /**
     * Rounds to the nearest pixel: at density 2.75, 24dp gives 66 + 0.5 = 66.5, which truncates to
     * 66 px.
     */
    fun dp2px(dpValue: Int): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

}
