package executor.pool;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import thread.pool.NamedThreadFactory;

/**
 * 缓存池
 */
public class CachedPoolProvider extends PoolProvider<ExecutorService> {

    /**
     * 构建线程池
     */
    @Override
    public ExecutorService createPool() {
        // The cached pool has no upper bound on threads, so a burst of tasks can start one thread
        // per task.
        return Executors.newCachedThreadPool(new NamedThreadFactory("Omega-Cached"));
    }

    @Override
    public ThreadPoolType poolType() {
        return ThreadPoolType.CACHED;
    }
}
