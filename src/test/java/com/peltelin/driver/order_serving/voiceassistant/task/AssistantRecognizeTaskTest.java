package com.peltelin.driver.order_serving.voiceassistant.task;

import static org.junit.Assert.assertEquals;

import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper;
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Await;

/** The trip assistant's recognition hears the microphone and ends in a result from that audio. */
@RunWith(RobolectricTestRunner.class)
public class AssistantRecognizeTaskTest {

    private final List<String> heard = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recognitionEndsInAResultFromTheMicrophonesAudio() throws InterruptedException {
        // A mic that gives 200 ms of a loud tone (6400 bytes of 16 kHz 16-bit), then silence, in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int position;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, position += 2) {
                    short s = position < 6400 ? (short) (8000 * Math.sin(position / 2 * 0.2)) : 0;
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                try {
                    Thread.sleep(size * 1000L / 32000);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        AssistantRecognizeTask task = (AssistantRecognizeTask) VoiceAssistantHelper.INSTANCE.createRecognizeTask(new IAssistantRecognizeCallback() {
            @Override
            public void onStart(long timestamp) {
            }

            @Override
            public void onPartialResult(long timestamp, String text) {
                heard.add(text);
            }

            @Override
            public void onResult(long timestamp, String processId, String text, int priority, String intention,
                                 int recognizeTime, int robotId) {
                heard.add("final:" + text);
            }

            @Override
            public void onError(long timestamp, int priority, String processId, boolean isFatalError, boolean isTimeout) {
                heard.add("error");
            }
        });
        try {
            Await.await(() -> task.getMAssistantClient() != null); // init creates it on a worker
            VoiceAssistantHelper.INSTANCE.recognize(task, 1L, "p1", 0, 5, 7, null);
            Await.await(() -> heard.contains("voice 200 ms"));

            VoiceAssistantHelper.INSTANCE.setNeedCallback(task, true);

            Await.await(() -> heard.contains("final:voice 200 ms"));
            assertEquals("voice 20 ms", heard.get(0));
        } finally {
            VoiceAssistantHelper.INSTANCE.releaseTask(task);
        }
    }
}
