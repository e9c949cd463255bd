package executor.pool;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * 线程池提供者
 */
public abstract class PoolProvider<T extends ExecutorService> {

    //线程池缓存
    public static Map<String, ExecutorService> pools = new ConcurrentHashMap<>();

    //线程池
    public ExecutorService pool = null;

    /**
     * 线程池名字
     */
    public String poolName = "default";

    /**
     * 创建线程池
     */
    public abstract T createPool();

    /**
     * 获取需要的线程池类型
     */
    public abstract ThreadPoolType poolType();

    /**
     * 获取线程池
     */
    public ExecutorService getPool() {
        //创建线程池key
        String key = "OMG_" + poolType() + "_" + poolName;
        //判断是否已经存在该线程池
        if (pools.get(key) != null) {
            // The cache key is built from the pool type and poolName, so providers with the same
            // type and name share one pool, and settings that differ between them never reach it.
            pool = pools.get(key);
        } else {
            // Get and put are two separate steps, so two threads that race on a new key can each
            // create a pool; the later put replaces the earlier one in the map.
            pool = createPool();
            pools.put(key, pool);
        }
        return pool;
    }

    /**
     * 设置线程池名字
     */
    public PoolProvider<T> setPoolName(String name) {
        //判断名称的合法性
        if (name != null && name.length() > 0) {
            // A null or empty name is ignored and the current name is kept, which is "default"
            // unless it was set before.
            this.poolName = name;
        }
        return this;
    }
}
