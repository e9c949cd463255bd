/*
 * Singleton pool of playback tasks that feeds one TaskDispatcher thread through a shared
 * PriorityBlockingQueue. addTask restarts the thread if it has died and stamps each task with the
 * pool and a sequence number. enqueue then compares the new task's priority level with the task
 * now playing. Depending on the result, it queues the task, cancels the current task and queues
 * the new one, or keeps the new one out. Cancellation works by flag: cancelled tasks stay in the
 * queue until the dispatcher takes and drops them. stopThread empties the queue and resets
 * numbering, and startThread always stops before it starts.
 */
package ttsqueue;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;

import app.tts.TtsLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskPool {
    /**
     * Built eagerly at class load; its constructor starts the dispatcher thread.
     */
    public static final TaskPool INSTANCE = new TaskPool();
    public static final int defaultTimeoutMillis = 30000;
    public static final int millisPerSecond = 1000;
    /**
     * Shared with the dispatcher, which takes tasks in the order given by the Task type's
     * comparison.
     */
    public final PriorityBlockingQueue<Task<?, ?>> queue = new PriorityBlockingQueue<>();
    /**
     * Restarts from 1 after each stopThread, since stopThread sets it to 0 and nextId increments
     * before returning.
     */
    public final AtomicInteger idSequence = new AtomicInteger();
    /**
     * addTask checks this after its restart attempt; false means the pool was stopped or the
     * latest start failed, and tasks are then refused with null.
     */
    public boolean running = false;
    public TaskDispatcher dispatcher;
    // rows: new task higher / equal / lower priority than the current one; columns: new task priority
    public static final int[][] STATE_TABLE = {{1, 0, 1, 0, 0}, {1, 1, 1, 1, 1}, {-1, 0, -1, 0, 0}};
    /**
     * Public and mutable; enqueue reads it for each text task, so a change affects only tasks
     * enqueued later.
     */
    public static float secondsPerChar = 0.6F;
    public static final float defaultFactor = 0.6F;

    /**
     * Every instance, including one made through this public constructor, starts its own
     * dispatcher thread.
     */
    public TaskPool() {
        this.startThread();
    }

    public static TaskPool getInstance() {
        return INSTANCE;
    }

    public static boolean sameTag(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    @Nullable
    public <I, O> Task<I, O> addTask(Task<I, O> task) {
        // The restart happens first, so a dispatcher that exited after an interrupt is replaced
        // before the running check below.
        if (!this.isDispatcherAlive()) {
            this.startThread();
        }
        if (task == null) {
            return null;
        } else if (!this.running) {
            return null;
        } else {
            // Tasks at the INVALID level are refused without being numbered or queued.
            if (task.getPriority().getLevel() == Priority.INVALID.getLevel()) {
                return null;
            } else {
                // The pool and sequence are set before enqueue, so the task carries them by the
                // time the dispatcher can take it.
                task.setTaskPool(this);
                task.setSequence(this.nextId());
                return this.enqueue(task);
            }
        }
    }

    public final boolean cancelCurrent(@Nullable TaskFilter filter) {
        TaskDispatcher taskDispatcher = this.dispatcher;
        if (taskDispatcher != null) {
            Task<?, ?> task = taskDispatcher.getCurrentTask();
            // A null filter matches any current task; the result is true only when a current task
            // existed, matched and was cancelled.
            if (task != null && (filter == null || filter.matches(task))) {
                task.cancel();
                return true;
            }
        }
        return false;
    }

    /**
     * Stopping first also empties the queue and resets numbering; on failure the pool stops again,
     * so running stays false.
     */
    public final synchronized void startThread() {
        this.stopThread();
        try {
            this.dispatcher = new TaskDispatcher(this.queue);
            this.dispatcher.start();
            this.running = true;
        } catch (Exception e) {
            TtsLog.logError("TaskPool: failed to start thread. ", e);
            this.stopThread();
        }
    }

    public final <I, O> Task<I, O> enqueue(Task<I, O> task) {
        // With no current task, state stays 0 and the task is simply queued.
        int state = 0;
        Task<?, ?> currentTask = this.dispatcher.getCurrentTask();
        if (currentTask != null) {
            Priority currentPriority = task.getPriority();
            Priority currentTaskPriority = currentTask.getPriority();
            if (currentPriority.getLevel() > currentTaskPriority.getLevel()) {
                state = 1;
            } else if (currentPriority.getLevel() != currentTaskPriority.getLevel()) {
                state = 2;
            }
            // Example: with the current task at level 1 and the new one at level 3, row 1 and
            // STATE_TABLE[1][3] give 1, so the current task is cancelled; a new level 0 under a
            // current level 1 gives row 2 and -1.
            state = STATE_TABLE[state][task.getPriority().getLevel()];
            TtsLog.logInfo("TaskPool currentTaskPriority:" + currentTaskPriority + ", taskPriority:" + currentPriority + "\uff0c状态 " + state + "， size " + this.queue.size());
            // The task is added here, and a state of 1 skips the add below, so it is queued only
            // once.
            if (state == 1) {
                TtsLog.logInfo("TaskPool: data break");
                currentTask.cancel();
                this.queue.add(task);
            }
            // A task left out of the queue is still returned and, if it is a text task, still
            // given a timeout.
            if (state == -1) {
                TtsLog.logInfo("TaskPool: data throw");
            }
        }
        if (state == 0) {
            this.queue.add(task);
        }
        // The timeout is the character count times secondsPerChar, rounded up to whole seconds: 4
        // characters at 0.6 give 2.4, rounded up to 3, so 3000 ms.
        if (task instanceof TextTask) {
            String text = ((TextTask) task).getText();
            double seconds = 30000.0;
            if (text != null) seconds = Math.ceil(text.length() * secondsPerChar);
            task.setTimeout((long) (seconds * (double) millisPerSecond), TimeUnit.MILLISECONDS);
        }
        return task;
    }

    public final int nextId() {
        // Returns 1 for the first task after construction or stopThread.
        return this.idSequence.incrementAndGet();
    }

    public final boolean isDispatcherAlive() {
        TaskDispatcher taskDispatcher = this.dispatcher;
        if (taskDispatcher != null && taskDispatcher.isRunning()) {
            return true;
        } else {
            TtsLog.logInfo("TaskPool:  restart thread");
            return false;
        }
    }

    public List<Task<?, ?>> findByTag(final Object tag) {
        return this.filterTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                // The tag matches only an object equal to the boxed Integer hash code, so a Long
                // or a String with the same digits never matches.
                return TaskPool.sameTag(task.hashCode(), tag);
            }
        });
    }

    public void stopByTag(final Object tag) {
        TtsLog.logInfo("TaskPool stop by tag " + tag);
        this.stopTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                // A null tag matches nothing, so stopByTag(null) cancels no task.
                if (tag != null) {
                    return TaskPool.sameTag(tag, task.hashCode());
                }
                return false;
            }
        });
    }

    public void stopTasks(TaskFilter filter) {
        synchronized (this.queue) {
            // A null filter cancels nothing. The queue is searched only when no current task was
            // cancelled, so one call cancels either the playing task or matching queued ones,
            // never both.
            if (filter != null && !this.cancelCurrent(filter)) {
                Iterator<Task<?, ?>> taskIterator = this.queue.iterator();

                while (taskIterator.hasNext()) {
                    Task<?, ?> task = taskIterator.next();
                    if (filter.matches(task)) {
                        // The cancelled task stays in the queue until the dispatcher takes and
                        // drops it.
                        task.cancel();
                    }
                }
            }
        }
    }

    public void stopAll() {
        TtsLog.logInfo("TaskPool stop all task");
        this.cancelCurrent(null);
        Iterator<Task<?, ?>> taskIterator = this.queue.iterator();

        while (taskIterator.hasNext()) {
            Task<?, ?> task = taskIterator.next();
            if (!TextUtils.isEmpty(task.getCacheKey())) {
                boolean textTask = task instanceof TextTask;
            }
        }
        // Queued tasks are removed here without cancel or onDropped being called on them.
        this.queue.clear();
    }

    public List<Task<?, ?>> getAllTasks() {
        return this.filterTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                return true;
            }
        });
    }

    public synchronized void stopThread() {
        // running goes false first so addTask refuses tasks while the dispatcher is told to quit;
        // the queue is cleared and numbering is reset to 0.
        this.running = false;
        TaskDispatcher taskDispatcher = this.dispatcher;
        if (taskDispatcher != null) {
            taskDispatcher.quit();
        }
        this.queue.clear();
        this.idSequence.set(0);
        TtsLog.logInfo("TaskPool: stop thread");
    }

    /**
     * Returns a new list, so changing it does not change the queue; an empty queue gives an empty
     * list.
     */
    public List<Task<?, ?>> filterTasks(TaskFilter filter) {
        List<Task<?, ?>> result = new LinkedList<>();
        synchronized (this.queue) {
            Iterator<Task<?, ?>> taskIterator = this.queue.iterator();
            while (taskIterator.hasNext()) {
                Task<?, ?> task = taskIterator.next();
                if (filter.matches(task)) {
                    result.add(task);
                }
            }
        }
        return result;
    }

    public interface TaskFilter {
        boolean matches(Task<?, ?> task);
    }
}
