/*
 * A first-in-first-out buffer on a LinkedList that caps its length. add evicts from the oldest end
 * until there is room, passing each evicted item to the optional listener, then appends at the
 * newest end. drainAll, takeFirst and the peek methods read from those two ends.
 */
package app.tracker;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 有界队列，注意非线程安全
 */
public class BoundedQueue<T> {

    public Deque<T> items = new LinkedList<>();
    public int capacity;
    public EvictionListener<T> evictionListener;

    /**
     * A capacity of zero or less is ignored and leaves capacity at 0; add then evicts every item
     * before appending, so the queue holds at most the newest one.
     */
    public BoundedQueue(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedQueue(int capacity, EvictionListener<T> evictionListener) {
        this(capacity);
        if (evictionListener != null) {
            this.evictionListener = evictionListener;
        }
    }

    /**
     * order: old -> new
     */
    public List<T> drainAll() {
        List<T> result = new ArrayList<>(items.size());
        // Stops at the first null peek, which only means empty because add never stores null.
        while (items.peek() != null) {
            result.add(items.poll());
        }
        return result;
    }

    /**
     * order: old -> new
     */
    public void add(T e) {
        if (e == null) {
            return;
        }
        // Loops rather than polling once, so a queue already above capacity is cut back. For
        // example, with capacity 3 and 3 items, one is evicted and the new item brings it back to
        // 3.
        while (!items.isEmpty() && items.size() >= capacity) {
            T evicted = items.poll();
            if (evictionListener != null) {
                evictionListener.onEvict(evicted);
            }
        }
        items.add(e);
    }

    /**
     * order: old -> new
     */
    public List<T> toList() {
        return new ArrayList<>(items);
    }

    /**
     * take oldest in queue
     */
    public T takeFirst() {
        return items.pollFirst();
    }

    public T peekOldest() {
        return items.peek();
    }

    /**
     * get newest in queue
     */
    public T peekNewest() {
        return items.peekLast();
    }


    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public interface EvictionListener<T> {
        void onEvict(T evict);
    }
}
