/*
 * Pooled carrier for one push. obtain reuses the most recently pooled instance or allocates a new
 * one. recycle clears every field and returns the instance to a pool capped at 100.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;

import java.util.ArrayList;
import java.util.List;

final class PendingPost {

	public static final int MAX_POOL_SIZE = 100;

	/**
	 * Shared by all handlers and guarded by synchronizing on the list itself in obtain and
	 * recycle.
	 */
	public static final List<PendingPost> pool = new ArrayList<>();

	public byte[] header;
	public byte[] body;
	public AbsPushRcvDataListener listener;
	public PendingPost next;

	public PendingPost(byte[] header, byte[] body, AbsPushRcvDataListener listener) {
		this.header = header;
		this.body = body;
		this.listener = listener;
	}

	public static PendingPost obtain(byte[] header, byte[] body, AbsPushRcvDataListener listener) {
		synchronized (pool) {
			int size = pool.size();
			if (size > 0) {
				PendingPost pendingPost = pool.remove(size - 1);
				pendingPost.header = header;
				pendingPost.body = body;
				pendingPost.listener = listener;
				// Cleared so a reused post never links to nodes from the queue it was last in.
				pendingPost.next = null;
				return pendingPost;
			}
		}
		return new PendingPost(header, body, listener);
	}

	public static void recycle(PendingPost post) {
		post.body = null;
		post.listener = null;
		post.next = null;
		post.header = null;
		synchronized (pool) {
			// Once 100 instances are pooled, further recycled posts are simply dropped for the
			// garbage collector.
			if (pool.size() < MAX_POOL_SIZE)
				pool.add(post);
		}
	}

}
