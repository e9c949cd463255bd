package com.didi.sdk.foundation.tools;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Page locks as bit flags (lock/unlock/reset) and the page that was current when set. */
public final class PageLockManager {

    private static final PageLockManager INSTANCE = new PageLockManager();

    private static volatile WeakReference<Activity> sCurrentPage = new WeakReference<>(null);

    private int locks;

    private PageLockManager() {
    }

    public static PageLockManager getInstance() {
        return INSTANCE;
    }

    public static void setCurrentPage(Activity page) {
        sCurrentPage = new WeakReference<>(page);
    }

    public static Activity getCurrentPage() {
        return sCurrentPage.get();
    }

    public synchronized void lock(int flag) {
        locks |= flag;
    }

    public synchronized void unlock(int flag) {
        locks &= ~flag;
    }

    public synchronized void reset() {
        locks = 0;
    }

    public synchronized boolean isLocked(int flag) {
        return (locks & flag) != 0;
    }
}
