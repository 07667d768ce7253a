package com.pelvovan;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool that starts new threads up to maxThreads before it queues work, and queues at most queueCapacity
 * tasks; past both limits a task is rejected. Threads above coreThreads end after a minute idle.
 */
public class StandardThreadExecutor extends ThreadPoolExecutor {

    public StandardThreadExecutor(int coreThreads, int maxThreads, int queueCapacity, ThreadFactory threadFactory) {
        super(coreThreads, maxThreads, 60, TimeUnit.SECONDS, new GrowFirstQueue(queueCapacity), threadFactory,
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        if (!((GrowFirstQueue) executor.getQueue()).force(r)) {
                            throw new RejectedExecutionException("queue full");
                        }
                    }
                });
        ((GrowFirstQueue) getQueue()).executor = this;
    }

    private static class GrowFirstQueue extends LinkedBlockingQueue<Runnable> {
        private ThreadPoolExecutor executor;

        GrowFirstQueue(int capacity) {
            super(capacity);
        }

        /** Refuses while a new thread may still be started, so the pool grows first. */
        @Override
        public boolean offer(Runnable r) {
            if (executor.getActiveCount() < executor.getPoolSize()
                    || executor.getPoolSize() >= executor.getMaximumPoolSize()) {
                return super.offer(r);
            }
            return false;
        }

        boolean force(Runnable r) {
            return !executor.isShutdown() && super.offer(r);
        }
    }
}
