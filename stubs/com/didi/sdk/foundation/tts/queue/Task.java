// Stand-in for the TTS queue library's task (com.didi.sdk.foundation.tts.queue.Task): content to
// play, priority + sequence ordering, cancel/timeout state and a completion the dispatcher waits on.
package com.didi.sdk.foundation.tts.queue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class Task<I, O> implements Comparable<Task<?, ?>> {
    public String content;
    private final Priority priority;
    private Object taskPool;
    private int sequence;
    private long deadline = Long.MAX_VALUE;
    private long timeoutMillis = 30000;
    private volatile boolean cancelled;
    private volatile boolean dropped;
    private final CountDownLatch done = new CountDownLatch(1);

    protected Task(String content, Priority priority) {
        this.content = content;
        this.priority = priority;
    }

    public Priority getPriority() { return priority; }

    public void setTaskPool(Object pool) { this.taskPool = pool; }

    public void setSequence(int sequence) { this.sequence = sequence; }

    public int getSequence() { return sequence; }

    public void setTimeout(long time, TimeUnit unit) {
        timeoutMillis = unit.toMillis(time);
        deadline = System.currentTimeMillis() + timeoutMillis;
    }

    public String getCacheKey() { return content; }

    public boolean isCancelled() { return cancelled; }

    public boolean isTimeout() { return System.currentTimeMillis() > deadline; }

    public boolean isExpired() { return false; }

    public boolean isDiscarded() { return false; }

    public boolean isDropped() { return dropped; }

    public void cancel() {
        cancelled = true;
        stopPlaying();
        done.countDown();
    }

    public void onStart() {}

    public void onDropped() {
        dropped = true;
        done.countDown();
    }

    public void onFinish() {}

    /** Starts playing content; the task calls complete() when it has been played. */
    public abstract void playContent();

    protected abstract void stopPlaying();

    protected void complete() { done.countDown(); }

    public boolean isCompleted() { return done.getCount() == 0; }

    public void awaitCompletion() throws InterruptedException {
        done.await(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** Higher priority first, then first come first served. */
    @Override
    public int compareTo(Task<?, ?> o) {
        if (priority.getLevel() != o.priority.getLevel()) {
            return o.priority.getLevel() - priority.getLevel();
        }
        return Integer.compare(sequence, o.sequence);
    }
}
