/*
 * Extends java.util.Timer to count down or up, posting each tick to a Handler so TIMTimerAction
 * runs on the Looper thread of the first caller. All three scheduling methods share mSeconds and
 * task, so a new start resets the shared count. cancel() drops the Handler and ends the Timer, and
 * scheduling again afterwards throws IllegalStateException.
 */
package com.wy.sdk.http

import android.os.Handler
import java.util.Timer
import java.util.TimerTask

class IIMTimer : Timer() {


    private var mSeconds: Long = 0
    private var mHandler: Handler? = null
    var task: TimerTask? = null

    interface TIMTimerAction {
        fun action(number: Long)
        fun down()
    }


    /**
     * 倒计时
     */
    fun countDown(seconds: Long, period: Long, action: TIMTimerAction) {
        mSeconds = seconds
        if (mHandler == null) mHandler = Handler()
        // The start value is reported at once; the first decrement comes 1000 ms later and then
        // every period ms.
        mHandler?.post { action.action(mSeconds) }
        task = object : TimerTask() {
            override fun run() {
                mHandler?.post {
                    // With seconds 3 and period 1, the ticks report 2, 1 and 0. The next tick
                    // finds 0, reports 0 again, calls down() and cancels the whole timer.
                    if (mSeconds <= 0) {
                        action.action(0)
                        action.down()
                        this@IIMTimer.cancel()
                    } else {
                        mSeconds -= period
                        action.action(mSeconds)
                    }
                }

            }
        }
        this.schedule(task, 1000, period)
    }

    /**
     * 计时
     */
    fun timer(seconds: Long, period: Long, action: TIMTimerAction) {
        mSeconds = seconds
        if (mHandler == null) mHandler = Handler()
        // Counts up by period on every tick with no stop condition; only cancel() ends it.
        task = object : TimerTask() {
            override fun run() {
                mHandler?.post {
                    mSeconds += period
                    action.action(mSeconds)
                }

            }
        }
        this.schedule(task, 1000, period)
    }

    /**
     * 计时
     */
    fun timer(seconds: Long, step: Long, period: Long, action: TIMTimerAction) {
        mSeconds = seconds
        if (mHandler == null) mHandler = Handler()
        task = object : TimerTask() {
            override fun run() {
                mHandler?.post {
                    mSeconds += period
                    action.action(mSeconds)
                }

            }
        }
        // step is only the first delay; each tick still adds period.
        this.schedule(task, step, period)
    }

    override fun cancel() {
        // Clearing mHandler first makes later ticks skip their post, but runnables already posted
        // still run.
        mHandler = null
        task?.cancel()
        task = null
        super.cancel()
    }


}
