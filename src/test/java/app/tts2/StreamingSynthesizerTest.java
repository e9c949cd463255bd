package app.tts2;

import android.os.Handler;
import android.os.Looper;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Streamed audio arrives as numbered chunks, the negative one ending the stream. */
@RunWith(RobolectricTestRunner.class)
public class StreamingSynthesizerTest {

    static class Heard implements SynthesizerListener {
        final CountDownLatch last = new CountDownLatch(1);
        volatile int chunks;
        @Override public void onAudioData(BaseSynthesizer s, byte[] data, boolean lastAudio, int len) {
            chunks++;
            if (lastAudio) last.countDown();
        }
        @Override public void onError(BaseSynthesizer s, int code, String msg) { }
        @Override public void onProgress(BaseSynthesizer s, int progress) { }
    }

    private StreamingSynthesizer make(Heard h) {
        StreamingSynthesizer s = new StreamingSynthesizer(RuntimeEnvironment.getApplication(), new SynthesizerConfig());
        s.setHandler(new Handler(Looper.getMainLooper()));
        s.setListener(h);
        s.setAutoPlay(true);
        return s;
    }

    @Test
    public void chunksAreBufferedInOrderUntilTheLast() throws Exception {
        Heard h = new Heard();
        StreamingSynthesizer s = make(h);
        s.speak("前方五十米右转进入辅路", null);
        assertTrue(h.last.await(10, TimeUnit.SECONDS));
        // The listener hears each chunk just before the chunk is buffered.
        for (int i = 0; i < 100 && (s.chunks.size() < h.chunks || !s.finished); i++) {
            Thread.sleep(20);
        }
        assertTrue(s.finished);
        for (int i = 0; i < h.chunks; i++) {
            assertNotNull(s.nextChunk());
        }
        assertNull(s.nextChunk());
        assertTrue(s.isLast());
    }

    private static AudioChunk chunk(int index) {
        AudioChunk c = new AudioChunk();
        c.audioData = new byte[320];
        c.index = index;
        return c;
    }

    @Test
    public void playbackEndsAtTheFirstGap() {
        Heard h = new Heard();
        StreamingSynthesizer s = make(h);
        s.onAudioChunk(chunk(1));
        s.onAudioChunk(chunk(2));
        s.onAudioChunk(chunk(-4)); // chunk 3 never came
        assertTrue(s.finished);
        assertNotNull(s.nextChunk());
        assertNotNull(s.nextChunk());
        assertNull(s.nextChunk());
        assertTrue(s.isLast()); // chunk 4 is never played
    }
}
