/*
 * Drains queued pushes with at most one executor task at a time. enqueue adds a pooled post and
 * starts a run only when running is false. run keeps delivering bodies until the queue stays empty
 * for about a second.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;

/**
 * <pre>
 * 在后台线程中依次分发排队的推送数据
 * </pre>
 */
public final class BackgroundHandler implements Runnable {

    public final PendingPostQueue queue;
    public volatile boolean running;

    public BackgroundHandler() {
        queue = new PendingPostQueue();
    }

    public void enqueue(AbsPushRcvDataListener listener, byte[] header, byte[] body) {
        PendingPost post = PendingPost.obtain(header, body, listener);
        synchronized (this) {
            queue.enqueue(post);
            // Checking and setting running under the lock stops two drain loops from starting for
            // one burst of posts.
            if (!running) {
                running = true;
                PushRecvDataManager.getInstance().getExecutor().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                // Waiting up to 1000 ms lets a steady stream be handled by the same task instead
                // of being resubmitted for each post.
                PendingPost post = queue.waitForPoll(1000);
                if (post == null) {
                    // Taking the handler lock before the final empty check means a concurrent
                    // enqueue either lands before this poll or sees running as false and starts a
                    // new run.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        post = queue.poll();
                        if (post == null) {
                            running = false;
                            return;
                        }
                    }
                }
                AbsPushRcvDataListener listener = post.listener;
                if (listener == null) {
                    return;
                }
                listener.onReceive(post.body);
                PendingPost.recycle(post);
            }
        } catch (Exception ex) {
            // 出错时结束本轮分发
        } finally {
            // Clears the flag on every exit, including an exception thrown by a listener, so the
            // next enqueue can start a fresh run.
            running = false;
        }
    }

}
