/*
 * Runs Runnable and Callable tasks on a cached thread pool that is created on first use and shared
 * through the singleton. getExecutorService is synchronized, so concurrent first calls all get the
 * same pool.
 */
package com.wy.sdk.common;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * @Description: 线程池工具类
 **/
public final class IIMThreadHelper {

    private static final IIMThreadHelper instance = new IIMThreadHelper();

    private ExecutorService executors;

    private IIMThreadHelper() {
    }

    public static IIMThreadHelper getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        ExecutorService executors = getExecutorService();
        if (executors != null) {
            executors.execute(task);
        } else {
            new Thread(task).start();
        }
    }

    public <T> Future<T> execute(Callable<T> task) {
        ExecutorService executors = getExecutorService();
        if (executors != null) {
            // submit wraps the Callable, so an exception thrown by the task surfaces from
            // Future.get instead of escaping to a pool thread.
            return executors.submit(task);
        } else {
            FutureTask<T> futureTask = new FutureTask<>(task);
            new Thread(futureTask).start();
            return futureTask;
        }
    }

    private synchronized ExecutorService getExecutorService() {
        // A cached pool reuses idle threads and starts a new one whenever none is free, so the
        // thread count is not bounded here.
        if (executors == null) executors = Executors.newCachedThreadPool();
        return executors;
    }

}
