/*
 * Hands received pushes to the shared executor: enqueue wraps the header, body and listener in a
 * pooled PendingPost, queues it and submits this Runnable once per post, and each run delivers one
 * queued post.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;

public final class AsyncHandler implements Runnable {

    public final PendingPostQueue queue;

    public AsyncHandler() {
        queue = new PendingPostQueue();
    }

    public void enqueue(AbsPushRcvDataListener listener, byte[] header, byte[] body) {
        PendingPost post = PendingPost.obtain(header, body, listener);
        queue.enqueue(post);
        PushRecvDataManager.getInstance().getExecutor().execute(this);
    }

    @Override
    public void run() {
        PendingPost post = queue.poll();
        if (post == null) {
            return;
        }
        AbsPushRcvDataListener listener = post.listener;
        if (listener == null) {
            return;
        }
        // Only the body reaches the listener; the header is carried in the post but not passed on.
        listener.onReceive(post.body);
        PendingPost.recycle(post);
    }

}
