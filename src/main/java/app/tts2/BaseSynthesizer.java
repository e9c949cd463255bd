/*
 * Shared base for synthesizers that also serve as their own player. Received audio chunks are kept
 * in a sparse array keyed by chunk number. A read cursor, currentIndex, starts at 0, so the first
 * chunk expected is key 1. Most interface methods are empty defaults for subclasses to override.
 * speakWithOptions forwards to the three-argument speak.
 */
package app.tts2;

import android.content.Context;
import android.util.SparseArray;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

public abstract class BaseSynthesizer implements Synthesizer, AudioPlayer {

    public SynthesizerListener listener;
    public static boolean loggingEnabled = true;
    public boolean finished;
    public boolean autoPlay;
    public SparseArray<AudioChunk> chunks;
    public Context context;
    public SynthesizerConfig config;
    public int currentIndex;

    public BaseSynthesizer(Context context, SynthesizerConfig config) {
        autoPlay = false;
        // reset() dispatches to any subclass override, which runs before the subclass constructor
        // body and its field initializers. On this first call it also creates the chunk array.
        reset();
        this.context = context;
        this.config = config;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void stop() {
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void writeAudio(byte[] audioData) {
    }

    @Override
    public void speakWithOptions(String text, boolean eof, String packGlue, String bufferTag, String packTag) {
        speak(text, eof, packGlue);
    }

    @Override
    public int getErrorCode(String code) {
        return 0;
    }

    @Override
    public boolean hasNext() {
        boolean result = false;
        SparseArray lock = this.chunks;
        synchronized (lock) {
            // Only a non-null value at the next key counts, so a key stored with a null value
            // reads as absent.
            if (this.chunks.get(this.currentIndex + 1) != null) {
                result = true;
            }

            return result;
        }
    }

    @Override
    public AudioPlayer getPlayer() {
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public int getBufferSize(boolean flag) {
        return 0;
    }

    @Override
    public void reset() {
        this.currentIndex = 0;
        this.finished = false;
        if (this.chunks == null) {
            this.chunks = new SparseArray();
        } else {
            SparseArray lock = this.chunks;
            synchronized (lock) {
                this.chunks.clear();
            }
        }

    }

    @Override
    public void setListener(SynthesizerListener listener) {
        this.listener = listener;
    }
}
