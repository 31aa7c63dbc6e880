/*
 * Shows a guide overlay that turns swipes on its content area into actions. initView builds a
 * GestureDetector around the inner GuidGestureListener, and initEvents sends every touch on
 * ll_content to it, so initView has to run before the first touch. A left fling runs the left
 * callback and moves from step 0 to step 1. A down fling runs down and closes the dialog, while
 * right and up flings are only logged.
 */
package com.wy.mobile.app.main.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogGuideBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel
import kotlin.math.abs

/**
 * left runs on a leftward fling and down on a downward fling, just before the dialog closes; both
 * do nothing by default.
 */
class DialogGuid(var left: ()-> Unit = {}, var down: ()-> Unit = {}) : BaseDialogFragment<DialogGuideBinding, NoViewModel>() {

    var mGestureDetector: GestureDetector? = null

    override fun initView() {
        mGestureDetector = GestureDetector(getContext(), GuidGestureListener())
    }

    override fun initEvents() {


        // The touch counts as consumed according to the detector's result; because onDown returns
        // true, the rest of the gesture keeps reaching the detector.
        requireView().findViewById<LinearLayout>(R.id.ll_content).setOnTouchListener { v, event ->
            val b : Boolean? = mGestureDetector?.onTouchEvent(event)
            b!!
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_guide
    }

    override fun initObject() {

    }

    override fun enabledCanceledOnBackBottom(): Boolean {
        return false
    }

    override fun onClickEvent(v: View?) {

    }

    inner class GuidGestureListener : GestureDetector.OnGestureListener {
        val TAG: String = GuidGestureListener::class.java.simpleName
        // 滑动判定距离
        private val FLIP_DISTANCE = 120f
        /**
         * Claiming the down event is what lets GestureDetector go on to report onFling for the
         * same gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            LogUtils.e(TAG, "onDown" + e.action)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // 移动坐标
            if (e1 == null)
                return false

            LogUtils.e(TAG, "onFling")
            // e1：第1个ACTION_DOWN MotionEvent
            // e2：最后一个ACTION_MOVE MotionEvent
            // velocityX：X轴上的移动速度，像素/秒
            // velocityY：Y轴上的移动速度，像素/秒
            val x = e1.x
            val x2 = e2.x

            // 上下滑动距离
            val y = e1.y
            val y2 = e2.y

            // 滑动
            if (x - x2 > FLIP_DISTANCE && abs(velocityX) > 0) {
                LogUtils.e(TAG, velocityX.toString() + "左滑")

                left()
                // INVISIBLE hides step 0 but keeps its space in the layout, so step 1 appears
                // without the content shifting.
                requireView().findViewById<LinearLayout>(R.id.ll_step_0).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_step_1).visibility = View.VISIBLE

            } else if (x2 - x > FLIP_DISTANCE && abs(velocityX) > 0) {
                LogUtils.e(TAG, velocityX.toString() + "右滑")
            } else if (y - y2 > FLIP_DISTANCE && abs(velocityY) > 0) {
                LogUtils.e(TAG, velocityX.toString() + "上滑")
            } else if (y2 - y > FLIP_DISTANCE && abs(velocityY) > 0) {
                LogUtils.e(TAG, velocityX.toString() + "下滑")

                // The callback runs before dismiss, while the dialog is still showing.
                down()
                dismiss()
            }

            // False is returned whether or not a branch fired.
            return false
        }

        override fun onLongPress(e: MotionEvent) {}

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }
    }
}
