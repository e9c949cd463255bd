/*
 * Singly linked FIFO of posts, chained through their next field, with every method synchronized on
 * the queue so handlers on different threads can share it.
 */
package com.didi.sdk.dpush.thread;

final class PendingPostQueue {

	public PendingPost head;
	public PendingPost tail;

	public PendingPostQueue() {}

	public synchronized void enqueue(PendingPost pendingPost) {
		if (pendingPost == null)
			return;
		if (tail != null) {
			tail.next = pendingPost;
			tail = pendingPost;
		} else if (head == null) {
			tail = head = pendingPost;
		}
		// Wakes any thread blocked in waitForPoll.
		notifyAll();
	}

	public synchronized PendingPost poll() {
		PendingPost player = head;
		if (head != null) {
			head = head.next;
			if (head == null)
				tail = null;
		}
		return player;
	}

	public synchronized PendingPost waitForPoll(int maxMillisToWait) throws InterruptedException {
		if (head == null)
			wait(maxMillisToWait);
		return poll();
	}

}
