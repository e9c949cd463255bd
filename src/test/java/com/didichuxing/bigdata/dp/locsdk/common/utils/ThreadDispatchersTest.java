package com.didichuxing.bigdata.dp.locsdk.common.utils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadDispatchersTest {

    /** The ordinary dispatcher is the one kept under "Ordinary", and a failing task does not stop the next. */
    @Test
    public void ordinaryDispatcherOutlivesAFailingTask() throws Exception {
        IThreadDispatcher dispatcher = DefaultThreadDispatcherKt.getOrdinaryWorkThreadDispatcher();
        assertSame(dispatcher, DLocationThreadDispatcherManager.INSTANCE.getDispatcher("Ordinary"));

        CountDownLatch ran = new CountDownLatch(1);
        dispatcher.post(() -> {
            throw new IllegalStateException("boom");
        });
        dispatcher.post(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
