/*
 * Builds one ThreadPoolExecutor lazily on the first getInstance and hands every task to it. cancel
 * reaches only the queue, so it must be given the same Runnable object that was passed to execute.
 */
package com.prirara.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared pool for background work. cancel only drops a task that is still queued; a task
 * already running goes on to its end.
 */
public class ThreadManager {

    private static volatile ThreadManager instance;
    private final ThreadPoolExecutor executor;

    private ThreadManager() {
        // At least two threads, such as four on a four-core device; tasks beyond the running
        // threads wait in the unbounded queue, so no more than this core count run at once.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "ThreadManager-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM from exiting.
            t.setDaemon(true);
            return t;
        };
        executor = new ThreadPoolExecutor(cores, cores * 2, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
        // Idle core threads also end after 30 seconds, so the pool drops to no threads while
        // unused.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    public void cancel(Runnable runnable) {
        if (runnable != null) {
            executor.getQueue().remove(runnable);
        }
    }
}
