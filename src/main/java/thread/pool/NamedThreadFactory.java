/*
 * Creates threads named prefix#1, prefix#2 and so on, from one atomic counter shared by all calls.
 */
package thread.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public String         prefix;
    public final AtomicInteger counter = new AtomicInteger(1);

    public NamedThreadFactory(String pre) {
        prefix = pre;
    }

    @Override
    public Thread newThread(Runnable r) {
        String name = prefix + "#" + counter.getAndIncrement();
        Thread thread = new Thread(r, name);
        // Priority 3 is below Thread.NORM_PRIORITY, which is 5.
        thread.setPriority(3);
        return thread;
    }
}
