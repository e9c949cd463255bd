package executor.pool;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import thread.pool.NamedThreadFactory;

/**
 * 单线程的线程池
 */
public class SinglePoolProvider extends PoolProvider<ExecutorService> {

    @Override
    public ExecutorService createPool() {
        // All tasks run one at a time, in the order they were submitted.
        return Executors.newSingleThreadExecutor(new NamedThreadFactory("Omega-Single"));
    }

    @Override
    public ThreadPoolType poolType() {
        return ThreadPoolType.SINGLE;
    }
}
