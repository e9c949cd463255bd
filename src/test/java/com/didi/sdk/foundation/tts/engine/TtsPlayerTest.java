package com.didi.sdk.foundation.tts.engine;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.tts.TtsTaskCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** TtsPlayer -> TextToSpeechSynthesizer -> SpeechSynthesizer -> offline engine. */
@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        TtsPlayer.INSTANCE.init(app); // as HHDriverApplication.onCreate does
        TtsPlayer.INSTANCE.setListener(new TtsTaskCallback() {
            @Override public void onStart(int taskId) { events.add("start " + taskId); }
            @Override public void onProgress(int taskId, byte[] bytes, int len) { }
            @Override public void onFinish(int taskId) { events.add("finish " + taskId); }
            @Override public void onError(int taskId) { events.add("error " + taskId); }
            @Override public void onCancel(int taskId) { events.add("cancel " + taskId); }
            @Override public void onTaskCancel(int taskId) { events.add("taskCancel " + taskId); }
        });
    }

    private static class Waiter implements TtsPlayer.TtsListener {
        final CountDownLatch ended = new CountDownLatch(1);
        volatile String how;
        @Override public void onTaskStart(int taskId) { }
        @Override public void onTaskDone(int taskId) { how = "done"; ended.countDown(); }
        @Override public void onTaskEnd(int taskId) { onTaskDone(taskId); }
        @Override public void onTaskError(int taskId) { how = "error"; ended.countDown(); }
    }

    @Test
    public void playSpeaksTextToTheEnd() throws Exception {
        Waiter w = new Waiter();
        assertTrue(TtsPlayer.INSTANCE.play("前方路口右转", 11, w));
        assertTrue(w.ended.await(10, TimeUnit.SECONDS));
        assertEquals("done", w.how);
        assertTrue(events.contains("start 11"));
        assertTrue(events.contains("finish 11"));
        assertFalse(TtsPlayer.INSTANCE.isPlaying());
    }

    @Test
    public void emptyTextIsAnErrorAtOnce() {
        Waiter w = new Waiter();
        assertFalse(TtsPlayer.INSTANCE.play("", 12, w));
        assertEquals("error", w.how);
    }
}
