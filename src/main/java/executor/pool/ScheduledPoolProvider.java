package executor.pool;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import thread.pool.NamedThreadFactory;

/**
 * 调度线程池
 */
public class ScheduledPoolProvider extends PoolProvider<ExecutorService> {

    //默认池大小
    public int poolSize = 1;

    /**
     * This is filled in only by getPool(); until that runs, getScheduledPool() returns null.
     */
    public ScheduledExecutorService scheduledPool = null;

    /**
     * 构建线程池
     *
     * @return 池对象
     */
    @Override
    public ScheduledExecutorService createPool() {
        return Executors.newScheduledThreadPool(this.poolSize, new NamedThreadFactory("Omega-Scheduled"));
    }

    /**
     * 获取线程池的类型
     *
     * @return 线程池的类型
     */
    @Override
    public ThreadPoolType poolType() {
        return ThreadPoolType.SCHEDULED;
    }

    /**
     * 获取线程池
     *
     * @return 线程池对象
     */
    @Override
    public ScheduledExecutorService getPool() {
        //创建线程池key
        String key = "OMG_" + poolType() + "_" + poolName;
        // This overrides getPool() but never sets the inherited pool field, so that field stays
        // null on this provider.
        if (pools.get(key) != null) {
            scheduledPool = (ScheduledExecutorService) pools.get(key);
        } else {
            scheduledPool = createPool();
            pools.put(key, scheduledPool);
        }
        return scheduledPool;
    }

    /**
     * 设置线程池大小
     *
     * @param poolSize 线程池大小
     */
    public ScheduledPoolProvider setPoolSize(int poolSize) {
        // The size is read only when a pool is first created under this key; once the pool is
        // cached, changing the size has no effect on it.
        this.poolSize = poolSize;
        return this;
    }


    /**
     * 获取调度线程池
     *
     * @return 调度线程池
     */
    public ScheduledExecutorService getScheduledPool() {
        return scheduledPool;
    }
}
