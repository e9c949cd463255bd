package executor.pool;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import thread.pool.NamedThreadFactory;

/**
 * 固定大小的线程池
 */
public class FixedPoolProvider extends PoolProvider<ExecutorService> {

    //默认的线程池大小
    public int poolSize = 1;

    /**
     * 设置线程池大小
     */
    public FixedPoolProvider setPoolSize(int size) {
        // Like the other settings, the size only applies the first time a pool is created for this
        // type and name.
        this.poolSize = size;
        return this;
    }

    @Override
    public ExecutorService createPool() {
        // The size must be at least 1, or Executors.newFixedThreadPool throws
        // IllegalArgumentException.
        return Executors.newFixedThreadPool(this.poolSize, new NamedThreadFactory("Omega-Fixed"));
    }

    @Override
    public ThreadPoolType poolType() {
        return ThreadPoolType.FIXED;
    }
}
