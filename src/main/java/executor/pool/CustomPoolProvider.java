package executor.pool;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import thread.pool.NamedThreadFactory;

/**
 * 自定义线程池
 */
public class CustomPoolProvider extends PoolProvider<ExecutorService> {

    /**
     * 核心池
     */
    public int corePoolSize = 1;

    /**
     * 最大池
     */
    public int maximumPoolSize = Integer.MAX_VALUE;

    /**
     * 缓存池中超时时间
     */
    public long keepAliveTime = 60L;

    /**
     * 超时时间的单位
     */
    public TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    /**
     * 配置使用什么样的队列，默认SynchronousQueue是一个没有数据缓冲的阻塞队列。
     */
    public BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();

    /**
     * 线程处理工厂
     */
    public NamedThreadFactory threadFactory = new NamedThreadFactory("Omega-Custom");

    /**
     * 设置核心池大小
     *
     * @param size 线程池大小
     * @return Provider对象
     */
    public CustomPoolProvider setCorePoolSize(int size) {
        // The values set here are used only when createPool() runs for a key that is not yet
        // cached; a cached pool keeps the values it was built with.
        this.corePoolSize = size;
        return this;
    }

    /**
     * 设置最大池大小
     *
     * @param size 线程池大小
     * @return Provider对象
     */
    public CustomPoolProvider setMaximumPoolSize(int size) {
        this.maximumPoolSize = size;
        return this;
    }

    /**
     * 设置空闲线程存活时间
     *
     * @param time 空闲线程存活时间
     * @return Provider对象
     */
    public CustomPoolProvider setKeepAliveTime(long time) {
        this.keepAliveTime = time;
        return this;
    }

    /**
     * 设置时间单位
     *
     * @param unit 时间单位
     * @return Provider对象
     */
    public CustomPoolProvider setKeepAliveUnit(TimeUnit unit) {
        this.keepAliveUnit = unit;
        return this;
    }

    /**
     * 设置任务队列
     *
     * @param queue 任务队列
     * @return Provider对象
     */
    public CustomPoolProvider setWorkQueue(BlockingQueue<Runnable> queue) {
        // One queue object must not be passed to more than one pool, because the pools would then
        // take each other's tasks.
        this.workQueue = queue;
        return this;
    }

    /**
     * 构建线程池
     *
     * @return 池对象
     */
    @Override
    public ExecutorService createPool() {
        // With the default SynchronousQueue no task waits in a queue, so a task that finds no idle
        // thread starts a new thread, up to maximumPoolSize. With a queue that has no bound,
        // threads never grow past corePoolSize.
        return new ThreadPoolExecutor(this.corePoolSize, this.maximumPoolSize, this.keepAliveTime, this.keepAliveUnit, this.workQueue, this.threadFactory);
    }

    /**
     * 获取线程池的类型
     *
     * @return 线程池的类型
     */
    @Override
    public ThreadPoolType poolType() {
        return ThreadPoolType.CUSTOM;
    }
}
