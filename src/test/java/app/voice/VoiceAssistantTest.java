package app.voice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/** The speech SDK's status codes reach the VoiceCallback; a released engine reports errors. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final VoiceCallback callback = new VoiceCallback() {
        @Override public void onReady() { heard.add("ready"); }
        @Override public void onWakeUp() { heard.add("wake"); }
        @Override public void onVolumeChanged(Float volume) { heard.add("volume"); }
        @Override public void onRecordEnd() { heard.add("end"); }
        @Override public void onPartialResult(Object result) { heard.add("partial"); }
        @Override public void onResult(Object result) { heard.add("result"); }
        @Override public void onError(int code) { heard.add("error " + code); }
    };

    @Test
    public void sessionGoesFromReadyToResult() {
        VoiceAssistant va = new VoiceAssistant(RuntimeEnvironment.getApplication(), callback);
        va.start(null);
        va.stop();
        assertEquals(List.of("ready", "result"), heard);
    }

    @Test
    public void releasedEngineReportsAnError() {
        VoiceAssistant va = new VoiceAssistant(RuntimeEnvironment.getApplication(), callback);
        va.release();
        va.startWakeUp(null);
        assertEquals(List.of("error 2001"), heard);
    }
}
