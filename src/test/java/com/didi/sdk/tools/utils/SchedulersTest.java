package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SchedulersTest {

    @Test
    public void postDelayedRunsOnMainLooperAfterDelayAndCancelRemovesIt() {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        Runnable cancelled = () -> runs.addAndGet(100);

        Schedulers.postDelayed(task, 500L);
        Schedulers.postDelayed(cancelled, 500L);
        Schedulers.cancel(cancelled);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
    }

    @Test
    public void runOnMainThreadFromWorkerIsPostedToMain() throws Exception {
        AtomicInteger onMain = new AtomicInteger();
        CountDownLatch posted = new CountDownLatch(1);
        Schedulers.runInBackground(() -> {
            Schedulers.runOnMainThread(() -> {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    onMain.incrementAndGet();
                }
            });
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, onMain.get());
    }
}
