/*
 * Posts runnables through a single Handler that is created along with the shared instance.
 * getInstance returns null until initInstance has run, and each initInstance call replaces the
 * instance with one bound to the calling thread.
 */
package com.wy.sdk.common;

import android.os.Handler;

/**
 * 执行后台线程使用该机制
 */

public class IIMBackgroundTasks {
    private static IIMBackgroundTasks instance = null;

    /**
     * 执行后台任务
     */
    private Handler mHandler = new Handler();

    public IIMBackgroundTasks() {
    }

    public static IIMBackgroundTasks getInstance() {
        return instance;
    }

    public static void initInstance() {
        instance = new IIMBackgroundTasks();
    }


    public void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * 延迟执行
     *
     * @param runnable
     * @param delayMillis
     * @return true 成功
     */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public Handler getHandler() {
        return mHandler;
    }
}
