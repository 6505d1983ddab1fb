/*
 * Runs tasks on a thread pool whose queue orders them by priority, then by creation order. execute
 * wraps each runnable in a PrioritizedTask of priority 0, and the pool's PriorityBlockingQueue
 * sorts it with a TaskComparator built from this instance. Pool creation and submission both lock
 * on this instance, so no task is handed to a pool while it is being replaced. When no live pool
 * exists, submitted tasks are dropped.
 */
package com.telnono.main.baseplatform.async;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityExecutor implements Executor {

    /**
     * Shared executor that runs commands inline on the caller's thread.
     */
    public static final Executor directExecutor = new DirectExecutor();
    /**
     * Default sizing: 3 core threads, up to 5 threads, 30 000 ms keep-alive, and core threads
     * allowed to time out.
     */
    public static PoolConfig defaultConfig = new PoolConfig(3, 5, 30 * 1000, true);
    private final String name;
    private final PoolConfig config;

    private ExecutorService pool;

    /**
     * Field initialisers run before any constructor body, so createPool can pass this comparator
     * to the queue even when called from the constructor.
     */
    Comparator<Runnable> comparator = new TaskComparator(this);

    public PriorityExecutor(String name, PoolConfig config) {
        this(name, config, true);
    }

    static class PrioritizedTask implements Runnable {
        private int priority;
        private Runnable runnable;
        /**
         * Taken from a counter shared by all executors, so a task created later gets a larger
         * value and sorts after earlier tasks of equal priority.
         */
        private int order = nextOrder();

        private static int sequence = 0;

        private static synchronized int nextOrder() {
            return sequence++;
        }

        public PrioritizedTask(Runnable runnable, int p) {
            this.runnable = runnable;
            this.priority = p;
        }

        // Higher priority first; equal priorities keep submission order.
        public final static int compare(PrioritizedTask o1, PrioritizedTask o2) {
            int p = o1.priority;
            int q = o2.priority;
            if (p != q) {
                // Example: priorities 5 and 1 give 1 - 5 = -4, so the priority-5 task is taken
                // first.
                return q - p;
            } else {
                return o1.order - o2.order;
            }
        }

        @Override
        public void run() {
            if (runnable != null) {
                runnable.run();
            }
        }

    }

    static class NamedThreadFactory implements ThreadFactory {

        private final ThreadGroup group;

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        NamedThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread()
                    .getThreadGroup();
            // Threads are named name#1, name#2 and so on, numbered per factory.
            namePrefix = name + "#";
        }

        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix
                    + threadNumber.getAndIncrement(), 0);
            // A new thread inherits daemon status and priority from the thread creating it, so
            // both are reset to non-daemon and normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private final static void allowCoreTimeout(ThreadPoolExecutor pool,
                                               boolean time) {
        pool.allowCoreThreadTimeOut(time);
    }

    public static class PoolConfig {
        public boolean allowCoreTimeout;
        public int keepAliveTime;
        public int maximumPoolSize;
        public int corePoolSize;

        public PoolConfig(int coreSize, int maxSize, int keepAliveTime,
                          boolean allowCoreTimeout) {
            this.corePoolSize = coreSize;
            this.maximumPoolSize = maxSize;
            this.keepAliveTime = keepAliveTime;
            this.allowCoreTimeout = allowCoreTimeout;
        }
    }

    /**
     * With startNow false the pool stays null and execute drops tasks until ensurePool is called.
     */
    public PriorityExecutor(String name, PoolConfig config, boolean startNow) {
        this.name = name;
        this.config = config;
        if (startNow) {
            ensurePool();
        }
    }

    public void ensurePool() {
        synchronized (this) {
            // Creates a fresh pool only if none exists or the previous one was shut down;
            // otherwise the current pool is kept.
            if (pool == null || pool.isShutdown()) {
                pool = createPool(config);
            }
        }
    }

    @Override
    public void execute(Runnable runnable) {
        PrioritizedTask task = new PrioritizedTask(runnable, 0);
        enqueue(task);
    }

    private void enqueue(Runnable task) {
        synchronized (this) {
            if (pool != null && !pool.isShutdown()) {
                pool.execute(task);
            }
        }
    }

    private ExecutorService createPool(PoolConfig config) {

        // keepAliveTime is read as milliseconds. Because the priority queue is unbounded, the pool
        // does not grow past corePoolSize; 11 is only the queue's initial capacity. DiscardPolicy
        // drops rejected tasks without throwing.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(config.corePoolSize,
                config.maximumPoolSize,
                config.keepAliveTime, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(11, comparator),
                new NamedThreadFactory(name),
                new ThreadPoolExecutor.DiscardPolicy()// 不做处理
        );
        applyCoreTimeout(pool, config.allowCoreTimeout);
        return pool;
    }

    private final static void applyCoreTimeout(ThreadPoolExecutor pool,
                                               boolean coreTimeout) {
        // allowCoreThreadTimeOut exists only from API 9, so on older devices core threads stay
        // alive whatever the config says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            allowCoreTimeout(pool, coreTimeout);
        }
    }
}
