/*
 * Runs on its own thread and handles playback tasks one at a time from a shared blocking queue.
 * Each pass takes a task and skips dropped ones. It registers the task's hash code with the
 * playback coordinator, starts the task, blocks until the task completes, then finishes it and
 * unregisters the same hash code. An interrupt ends the loop's current pass: the current task is
 * released and running turns false. The thread exits only if quit set quitRequested first;
 * otherwise it goes back to taking tasks.
 */
package ttsqueue;

import android.text.TextUtils;

import com.didi.sdk.foundation.tts.engine.TtsPlaybackCoordinator;
import com.didi.sdk.foundation.tts.queue.Task;

import app.tts.TtsLog;

import java.util.concurrent.BlockingQueue;

public final class TaskDispatcher extends Thread {
    public final BlockingQueue<Task<?, ?>> queue;
    public volatile boolean running = false;
    public volatile boolean quitRequested = false;
    public Task<?, ?> currentTask;

    public TaskDispatcher(BlockingQueue<Task<?, ?>> queue) {
        this.queue = queue;
    }

    /**
     * running is set only after super.start returns, so if the start throws, running stays false
     * and the pool treats the dispatcher as dead.
     */
    @Override
    public synchronized void start() {
        super.start();
        running = true;
    }

    @Override
    public void run() {
        // 10 is Android's background thread priority, which keeps this work below the UI thread.
        android.os.Process.setThreadPriority(10);
        while (true) {
            try {
                while (true) {
                    Task<?, ?> task = this.takeTask();
                    if (task != null) {
                        this.currentTask = task;
                        // The hash code is the task's key with the coordinator; releaseCurrentTask
                        // must finish it with the same value.
                        TtsPlaybackCoordinator.startNormalTask(task.hashCode());
                        this.prepareTask();
                        this.endPlay();
                        this.releaseCurrentTask();
                    }
                }
            } catch (InterruptedException interruptedException) {
                TtsLog.logError("Dispatcher interrupted ", interruptedException);
                // An interrupt can arrive while a task is current, so it is released here before
                // the loop either returns or resumes.
                this.releaseCurrentTask();
                this.running = false;
                if (this.quitRequested) {
                    return;
                }
            }
        }
    }

    public final void endPlay() {
        try {
            this.currentTask.awaitCompletion();
        } catch (Throwable tr) {
            // Any failure while waiting is only logged, so the loop still releases the task; an
            // interrupt is flagged again so the next queue.take throws and reaches run's catch
            // block.
            if (tr instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            TtsLog.logError("Dispatcher\uff1aend play error, ", tr);
        }
    }

    public final void prepareTask() {
        Task<?, ?> task = this.currentTask;
        if (task != null) {
            task.onStart();
            // A task with empty content is started but plays nothing, and endPlay still waits on
            // it.
            if (!TextUtils.isEmpty(this.currentTask.content)) {
                this.currentTask.playContent();
            }
        }
    }

    // takes the next task, dropping it when it was cancelled or has timed out
    public final Task<?, ?> takeTask() throws InterruptedException {
        // Blocks until a task is available; expired or discarded tasks are also dropped, and the
        // null result makes run skip them.
        Task<?, ?> result = this.queue.take();
        if (result.isCancelled() || result.isTimeout() || result.isExpired() || result.isDiscarded()) {
            TtsLog.logInfo("Dispatcher\uff1acancel or timeout " + result.isCancelled() + "," + result.isTimeout());
            result.onDropped();
        } else {
            return result;
        }
        return null;
    }

    public boolean isRunning() {
        return running;
    }

    public Task<?, ?> getCurrentTask() {
        return this.currentTask;
    }

    public final void releaseCurrentTask() {
        Task<?, ?> task = this.currentTask;
        if (task != null) {
            task.onFinish();
            TtsPlaybackCoordinator.finishNormalTask(this.currentTask.hashCode());
        }
        this.currentTask = null;
    }

    public void quit() {
        // The flag is set before the interrupt so the catch block in run sees it and returns.
        this.quitRequested = true;
        this.interrupt();
    }
}
