/*
 * Keeps timestamped items in a concurrent queue and filters them on the way in. add rejects null
 * items, items closer than minIntervalMillis after the last accepted one, and, when duplicates are
 * off, items whose timestamp equals the last one. It then appends and calls Utils.removeExpired
 * with expiryMillis. lastItem changes only on accepted items, and both checks compare against it.
 * Readers either copy the items by count, by time window or as a snapshot, or empty the queue with
 * drain.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.model.TimedData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.tracking.support.Utils;
import app.tracking.support.SecurityLogger;

/**
 * 缓存策略可选的不定长队列
 */
public class CacheCollection<T extends TimedData> {

    public static final String NAME = "CacheCollection";
    public Queue<T> items = new ConcurrentLinkedQueue<>();
    /**
     * 最后加入的元素, 用于时间间隔与重复校验
     */
    public T lastItem;
    /**
     * 最小时间间隔
     */
    public long minIntervalMillis = 0;
    /**
     * 队列中元素失效的时间
     */
    public long expiryMillis;
    /**
     * 时间戳重复的元素是否允许加入
     */
    public boolean duplicateAllowed;

    public CacheCollection(long expiryMillis) {
        this(expiryMillis, true);
    }

    public CacheCollection(long expiryMillis, boolean duplicateAllowed) {
        this.expiryMillis = expiryMillis;
        this.duplicateAllowed = duplicateAllowed;
    }

    public void setExpiryMillis(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    public void setMinIntervalMillis(long milliseconds) {
        minIntervalMillis = milliseconds;
    }

    public void setDuplicateAllowed(boolean duplicateAllowed) {
        this.duplicateAllowed = duplicateAllowed;
    }

    /**
     * 添加元素
     */
    public void add(T item) {
        // A rejected item leaves lastItem unchanged, so the next item is still measured against
        // the last accepted one.
        if (item == null || !isSpacedEnough(item) || !isDistinctFromLast(item)) {
            return;
        }
        items.add(item);
        Utils.removeExpired(items, expiryMillis);
        //记录最后一个元素
        lastItem = item;
    }

    /**
     * @return 最后加入的元素, 可能为null
     */
    @Nullable
    public T getLastItem() {
        return lastItem;
    }

    public List<T> getRecent(int count) {
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        List<T> result = new ArrayList<>(count);
        // Skips the first size-minus-count items. For example, with 5 items and count 2, startIdx
        // is 3 and only the 4th and 5th items are kept. If count exceeds size, every item is
        // returned.
        int startIdx = items.size() - count;
        if (startIdx < 0) {
            startIdx = 0;
        }
        int idx = 0;
        for (T item : items) {
            if (++idx > startIdx) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 检查队首超时
     */
    public boolean isHeadExpired(long millis) {
        T head = peekHead();
        // Measures against the wall clock, so it is only meaningful when timestamps are epoch
        // milliseconds.
        return head != null && System.currentTimeMillis() - head.getTimeStamp() >= millis;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }

    /**
     * 加入的元素需要满足最小时间间隔, 时间戳回退的元素不受限制
     */
    public final boolean isSpacedEnough(@NonNull T item) {
        if (minIntervalMillis > 0 && lastItem != null) {
            // With a 1000 ms interval and a last timestamp of 5000, an item at 5500 (delta 500) is
            // rejected. One at 6000 or 4000 (delta -1000) is accepted.
            long delta = item.getTimeStamp() - lastItem.getTimeStamp();
            return delta <= 0 || delta >= minIntervalMillis;
        }
        return true;
    }

    /**
     * 不允许重复时, 若lastItem与新加入的元素时间戳相同，则不允许加入
     */
    public final boolean isDistinctFromLast(@NonNull T item) {
        return duplicateAllowed || lastItem == null || item.getTimeStamp() != lastItem.getTimeStamp();
    }

    public List<T> getItemsBetween(long start, long end) {
        SecurityLogger.logInfo("[CacheCollection] startMillis: " + start + " endMillis: " + end
                + " size: " + items.size());
        List<T> result = new LinkedList<>();
        // The window is half-open, from start up to but not including end. If either bound is not
        // positive, or end does not exceed start, an empty list is returned.
        if (start > 0 && end > 0 && end > start) {
            for (T item : items) {
                if (item.getTimeStamp() >= start && item.getTimeStamp() < end) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public T peekHead() {
        return items.peek();
    }

    public List<T> drain() {
        List<T> result = new LinkedList<>();
        T item;
        // Items added concurrently while this loop runs may land in the result or stay queued,
        // depending on timing.
        while ((item = items.poll()) != null) {
            result.add(item);
        }
        return result;
    }

    public int size() {
        return items.size();
    }

    public List<T> snapshot() {
        return new ArrayList<>(items);
    }

    public void clear() {
        items.clear();
    }
}
