package ttsqueue;

import com.didi.sdk.business.api.TtsPlayer;
import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.foundation.tts.engine.TtsPlaybackCoordinator;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.task.TextTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.tts.TtsTaskCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** TtsService -> TtsPlayback provider -> TaskPool/TaskDispatcher; normal TTS blocks streams. */
@RunWith(RobolectricTestRunner.class)
public class TaskPoolTest {

    @Before
    public void setUp() {
        com.didi.sdk.foundation.tts.engine.TtsPlayer.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void queuedTextIsSpokenByTheDispatcher() throws Exception {
        CountDownLatch finished = new CountDownLatch(1);
        int[] finishedId = {0};
        com.didi.sdk.foundation.tts.engine.TtsPlayer.INSTANCE.setListener(new TtsTaskCallback() {
            @Override public void onStart(int taskId) { }
            @Override public void onProgress(int taskId, byte[] bytes, int len) { }
            @Override public void onFinish(int taskId) { finishedId[0] = taskId; finished.countDown(); }
            @Override public void onError(int taskId) { }
            @Override public void onCancel(int taskId) { }
            @Override public void onTaskCancel(int taskId) { }
        });
        int id = TtsService.getInstance().play("请系好安全带", 2);
        assertTrue(id > 0);
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(id, finishedId[0]);
    }

    @Test
    public void invalidPriorityIsRejected() {
        assertNull(TaskPool.getInstance().addTask(new TextTask("x", Priority.INVALID)));
    }

    @Test
    public void streamIsBlockedWhileNormalTtsHoldsThePlayer() {
        TtsPlayer.StreamTtsListener none = new TtsPlayer.StreamTtsListener() {
            @Override public void onTtsPlayStart(int taskId) { }
            @Override public void onTtsPlayComplete(int taskId) { }
            @Override public void onTtsPlayError(int taskId) { }
            @Override public void onTtsPlayInterrupt(int taskId) { }
        };
        TtsPlaybackCoordinator.startNormalTask(77);
        assertTrue(TtsService.getInstance().isStreamTtsBlocked());
        assertEquals(TtsPlaybackCoordinator.STREAM_PLAY_BLOCKED,
                TtsService.getInstance().startStreamTts("hi", false, "s", "u", none));
        TtsPlaybackCoordinator.finishNormalTask(77);
        int id = TtsService.getInstance().startStreamTts("hi", false, "s", "u", none);
        assertTrue(id > 0);
        TtsService.getInstance().cancelStreamTts(id);
    }
}
