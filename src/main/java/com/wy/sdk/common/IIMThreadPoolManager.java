/*
 * Queues tasks in an unbounded deque and feeds them to a bounded thread pool. A dispatcher loop,
 * started in the constructor as the pool's first task, takes each task from the deque and hands it
 * to the pool. Any task the pool rejects is put back on the deque, and delayed tasks reach the
 * deque through a Timer. The deque is the only state shared by callers, the timer, the rejection
 * handler and the dispatcher.
 */
package com.wy.sdk.common;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 * 任务先放入等待队列，由常驻线程取出后交给线程池执行
 * 被线程池拒绝的任务重新放回等待队列
 */
public class IIMThreadPoolManager {

    private static final String TAG = IIMThreadPoolManager.class.getSimpleName();
    private static IIMThreadPoolManager instance = new IIMThreadPoolManager();
    private ThreadPoolExecutor threadPoolExecutor;

    private LinkedBlockingDeque<Future<?>> silentDeque = new LinkedBlockingDeque<>();
    private final Timer delayTimer = new Timer();
    private RejectedExecutionHandler handler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                // The rejected runnable is wrapped in a fresh FutureTask because the dispatcher
                // casts whatever it takes to FutureTask; running the wrapper runs the caller's
                // original task, so the caller's future still completes.
                silentDeque.put(new FutureTask<>(r, null));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };


    public static IIMThreadPoolManager getInstance() {
        return instance;
    }

    private IIMThreadPoolManager() {
        //所有任务队列的线程，
        threadPoolExecutor = new ThreadPoolExecutor(3,
                9,
                10,
                TimeUnit.SECONDS,
                //有界队列
                new ArrayBlockingQueue<Runnable>(3),
                //拒绝的任务放回等待队列
                handler);
        // All field initializers, including runnable and handler, have already run before the
        // constructor body, so both are non-null here.
        threadPoolExecutor.execute(runnable);
    }

    /**
     * 执行一个任务
     *
     * @param futureTask 要执行的任务
     * @param delay      延时启动
     * @param <T>
     */
    public <T> void execute(FutureTask<T> futureTask, Object delay) {
        if (futureTask != null) {
            //延时启动
            if (delay != null) {
                // delay must be a Long: a boxed Integer fails the cast and throws
                // ClassCastException. After the delay the task only joins the deque; it still
                // waits its turn at the dispatcher.
                delayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            silentDeque.put(futureTask);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }, (Long) delay);
            } else {
                try {
                    silentDeque.put(futureTask);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The loop never ends: an interrupt is only logged and the loop takes again, so the
            // dispatcher permanently holds a pool thread.
            while (true) {
                FutureTask<?> future = null;
                try {
                    Log.e(TAG, "队列中等待数量：" + silentDeque.size());
                    future = (FutureTask<?>) silentDeque.take();
                    Log.e(TAG, "线程池中线程的数量：" + threadPoolExecutor.getPoolSize());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (future != null) {
                    // When all threads and queue slots are busy, this call triggers the rejection
                    // handler, which puts the task back at the tail of the deque.
                    threadPoolExecutor.execute(future);
                }
            }
        }
    };
}
