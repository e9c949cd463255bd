// Stand-in for the cloud TTS SDK's streaming request (vx.SpeechRequest): on start it "synthesizes"
// the text on a worker thread into 16 kHz PCM16 silence (60 ms a character), handed to the
// streaming synthesizer as AudioChunks of up to 200 ms, numbered from 1; the last has a negative
// index. Cancel stops the stream.
package vx;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import app.tts2.AudioChunk;
import app.tts2.StreamingSynthesizer;
import app.tts2.SynthesizerListener;

public class SpeechRequest {
    private final SynthesizerConfig config;
    private final StreamingSynthesizer synthesizer;
    private String text;
    private volatile boolean cancelled;

    public SpeechRequest(Context context, SynthesizerConfig config, StreamingSynthesizer synthesizer,
                         SynthesizerListener listener) {
        this.config = config;
        this.synthesizer = synthesizer;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void start() {
        final String t = text == null ? "" : text;
        cancelled = false;
        new Thread(() -> {
            int rate = config == null ? 16000 : config.sampleRate;
            int total = Math.max(1, t.length()) * 60 * rate / 1000 * 2;
            int size = 200 * rate / 1000 * 2;
            int index = 0;
            for (int sent = 0; sent < total && !cancelled; sent += size) {
                int n = Math.min(size, total - sent);
                AudioChunk chunk = new AudioChunk();
                chunk.audioData = new byte[n];
                chunk.index = sent + n >= total ? -(index + 1) : index + 1;
                chunk.totalLength = total;
                chunk.progress = (sent + n) * 100 / total;
                index++;
                synthesizer.onAudioChunk(chunk);
            }
        }, "tts-stream").start();
    }

    public void cancel() {
        cancelled = true;
    }

    public void reset() {
        cancelled = false;
        text = null;
    }
}
