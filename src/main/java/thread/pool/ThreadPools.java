/*
 * Builds executor services: static factories choose a pool type and its settings, then getExecutor
 * or getScheduledExecutor create the matching pool provider and return its pool. Only the settings
 * the chosen type uses are passed on, and the optional name goes to every type. setThreadName
 * renames a thread unless the given name is empty.
 */
package thread.pool;

import executor.pool.PoolProvider;

import android.text.TextUtils;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static class Builder {
        /**
         * Passed to the provider for every type; stays null unless setName runs before
         * getExecutor.
         */
        public String          name           = null;
        public ThreadPoolType  type           = null;
        /**
         * Read only for FIXED pools; CACHED, SCHEDULED and SINGLE providers receive no size.
         */
        public int             poolSize       = 1;
        /**
         * The core, maximum, keep-alive, unit and queue settings below are read only for CUSTOM
         * pools.
         */
        public int             corePoolSize   = 1;
        public int             maximumPoolSize = Integer.MAX_VALUE;
        public long            keepAliveTime  = 60;
        public TimeUnit        timeUnit       = TimeUnit.SECONDS;
        /**
         * These defaults reach a provider only when a CUSTOM builder comes from the one- or
         * two-argument constructor, because custom() overwrites all of them.
         */
        public BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
        public PoolProvider<ExecutorService> pool = null;

        public Builder(ThreadPoolType type) {
            this.type = type;
        }

        public Builder(ThreadPoolType type, int size) {
            this.type     = type;
            this.poolSize = size;
        }

        public Builder(ThreadPoolType type,
                        int coreSize,
                        int maxSize,
                        long keepAlive,
                        TimeUnit timeUnit,
                        BlockingQueue<Runnable> workQueue) {
            this.type           = type;
            this.corePoolSize   = coreSize;
            this.maximumPoolSize = maxSize;
            this.keepAliveTime  = keepAlive;
            this.timeUnit       = timeUnit;
            this.workQueue      = workQueue;
        }

        public static Builder fixed(int size) {
            return new Builder(ThreadPoolType.FIXED, size);
        }

        public static Builder scheduled(int size) {
            return new Builder(ThreadPoolType.SCHEDULED, size);
        }

        public static Builder custom(int coreSize,
                                     int maxSize,
                                     long keepAlive,
                                     TimeUnit timeUnit,
                                     BlockingQueue<Runnable> workQueue) {
            return new Builder(ThreadPoolType.CUSTOM, coreSize, maxSize, keepAlive, timeUnit, workQueue);
        }

        public static Builder cached() {
            return new Builder(ThreadPoolType.CACHED);
        }

        public static Builder single() {
            return new Builder(ThreadPoolType.SINGLE);
        }

        public ExecutorService getExecutor() {
            // A new provider is built on every call, from the field values at that moment.
            initProvider();
            return pool.getPool();
        }

        public ScheduledExecutorService getScheduledExecutor() {
            initProvider();
            // Returns null when the provider's pool is not a ScheduledExecutorService.
            return pool.getPool() instanceof ScheduledExecutorService
                    ? (ScheduledExecutorService) pool.getPool() : null;
        }

        public Builder setName(String name) {
            this.name = name;
            // Returning this lets a name be chained between a factory method and getExecutor.
            return this;
        }

        public final void initProvider() {
            if (type == ThreadPoolType.CACHED) {
                pool = new executor.pool.CachedPoolProvider().setPoolName(name);
            } else if (type == ThreadPoolType.FIXED) {
                pool = new executor.pool.FixedPoolProvider()
                    .setPoolSize(poolSize)
                    .setPoolName(name);
            } else if (type == ThreadPoolType.SCHEDULED) {
                pool = new executor.pool.ScheduledPoolProvider().setPoolName(name);
            } else if (type == ThreadPoolType.SINGLE) {
                pool = new executor.pool.SinglePoolProvider().setPoolName(name);
            } else if (type == ThreadPoolType.CUSTOM) {
                pool = new executor.pool.CustomPoolProvider()
                    .setCorePoolSize(corePoolSize)
                    .setMaximumPoolSize(maximumPoolSize)
                    .setKeepAliveTime(keepAliveTime)
                    .setKeepAliveUnit(timeUnit)
                    .setWorkQueue(workQueue)
                    .setPoolName(name);
            }
        }
    }

    public static void setThreadName(Thread thread, String name) {
        // Null or empty names are skipped, so the thread keeps its current name.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        thread.setName(name);
    }
}
