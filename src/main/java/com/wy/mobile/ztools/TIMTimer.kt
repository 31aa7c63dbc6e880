/*
 * Drives a java.util.Timer whose ticks are posted through an Android Handler, so TIMTimerAction
 * callbacks and every update of mSeconds run on the thread that first scheduled it. countDown
 * reports a falling value and cancels itself, while both timer variants report a rising value
 * until cancel is called. The three methods share mSeconds, task and mHandler, and a cancelled
 * Timer cannot be scheduled again.
 */
package com.wy.mobile.ztools

import android.os.Handler

import java.util.Timer
import java.util.TimerTask

class TIMTimer:Timer() {
    private var mSeconds: Long = 0
    var task: TimerTask? = null
    private var mHandler: Handler? = null

    interface TIMTimerAction {
        fun action(number: Long)

        fun down()
    }

    fun countDown(seconds: Long, period: Long, action: TIMTimerAction) {
        mSeconds = seconds
        if (mHandler == null) {
            // Handler() binds to the calling thread's Looper, so the first call must come from a
            // thread that has one.
            mHandler = Handler()
        }
        mHandler?.post { action.action(mSeconds) }
        task = object : TimerTask() {
            override fun run() {
                mHandler?.post {
                    // With seconds 3000 and period 1000 the values are 3000 at once, then 2000,
                    // 1000 and 0; the tick after that calls down() and cancels the Timer.
                    if (mSeconds <= 0) {
                        action.action(0)
                        action.down()
                        this@TIMTimer.cancel()
                    } else {
                        mSeconds -= period
                        action.action(mSeconds)
                    }
                }
            }
        }
        schedule(task!!, 1000, period)
    }

    fun timer(seconds: Long, period: Long, action: TIMTimerAction) {
        mSeconds = seconds
        if (mHandler == null) {
            mHandler = Handler()
        }
        task = object : TimerTask() {
            override fun run() {
                mHandler?.post {
                    mSeconds += period
                    action.action(mSeconds)
                }
            }
        }
        schedule(task!!, 1000, period)
    }

    fun timer(seconds: Long, step: Long, period: Long, action: TIMTimerAction) {
        mSeconds = seconds
        if (mHandler == null) {
            mHandler = Handler()
        }
        task = object : TimerTask() {
            override fun run() {
                mHandler?.post {
                    mSeconds += period
                    action.action(mSeconds)
                }
            }
        }
        // step is only the delay before the first tick, and each tick still adds period.
        schedule(task!!, step, period)
    }

    override fun cancel() {
        // With the handler cleared, a tick that is already running skips its post.
        mHandler = null
        if (task != null) {
            task!!.cancel()
            task = null
        }
        super.cancel()
    }
}
