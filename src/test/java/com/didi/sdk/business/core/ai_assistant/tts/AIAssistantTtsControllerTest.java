package com.didi.sdk.business.core.ai_assistant.tts;

import android.os.Looper;

import com.didi.sdk.foundation.tts.engine.TtsPlaybackCoordinator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

/** AI replies are spoken as a TTS stream; a busy normal TTS blocks the whole round. */
@RunWith(RobolectricTestRunner.class)
public class AIAssistantTtsControllerTest {
    private final List<Boolean> playing = new CopyOnWriteArrayList<>();
    private final AIAssistantTtsController controller = new AIAssistantTtsController(p -> {
        playing.add(p);
        return Unit.INSTANCE;
    });

    @Test
    public void streamedReplyIsSpokenThenEnds() throws Exception {
        controller.onStreamText("您好，", "s1");
        controller.onStreamText("我是小助手", "s1");
        await(() -> playing.contains(true));
        controller.finishStreamTts();
        await(() -> !playing.isEmpty() && !playing.get(playing.size() - 1));
    }

    @Test
    public void blockedRoundStaysSilentUntilReset() throws Exception {
        TtsPlaybackCoordinator.startNormalTask(9);
        controller.onStreamText("第一句", "s2");
        TtsPlaybackCoordinator.finishNormalTask(9);
        controller.onStreamText("第二句", "s2");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playing.contains(true));
        controller.reset();
        controller.onStreamText("第三句", "s2");
        await(() -> playing.contains(true));
        controller.stop();
    }
}
