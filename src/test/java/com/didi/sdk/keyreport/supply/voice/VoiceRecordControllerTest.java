package com.didi.sdk.keyreport.supply.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.Nullable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import testsupport.Await;

/** The report's voice button records from the mic into a WAV file and reports its length. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordControllerTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordingIsSavedAsWavWithItsDuration() throws Exception {
        // A mic that delivers 16 kHz 16-bit mono in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / 32000);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        long[] seconds = {-1};
        VoiceRecordController controller = new VoiceRecordController(RuntimeEnvironment.getApplication(),
                new VoiceRecordController.VoiceRecordListener() {
                    @Override public void onRecording() { }
                    @Override public void onRecorded(long durationSecond) { seconds[0] = durationSecond; }
                    @Override public void onPlaying() { }
                    @Override public void onPlayed() { }
                    @Override public void onRemoved() { }
                    @Override public void onError(int errCode, @Nullable String msg, @Nullable Exception e) { }
                });

        assertTrue(controller.processVoiceFlow());
        assertEquals(VoiceRecordController.VoiceState.RECORDING, controller.getVoiceState());
        Thread.sleep(1500);
        assertTrue(controller.processVoiceFlow());
        Await.await(() -> seconds[0] >= 0);

        assertEquals(1, seconds[0]);
        assertEquals(VoiceRecordController.VoiceState.RECORDED, controller.getVoiceState());
        byte[] wav = Files.readAllBytes(new File(controller.getVoiceFilePath()).toPath());
        assertEquals("RIFF", new String(Arrays.copyOfRange(wav, 0, 4), StandardCharsets.US_ASCII));
        controller.reset();
    }
}
