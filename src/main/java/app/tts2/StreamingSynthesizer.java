/*
 * Streams speech by handing text to a SpeechRequest and taking back chunks through onAudioChunk.
 * Each chunk reports progress, updates the highest index and the finished flag, goes to the
 * listener, and is stored in the shared chunk array under the absolute value of its index. A
 * negative index marks the final chunk. The reading side walks chunks in order with hasNext and
 * nextChunk. Both sides post an empty message with code 1 to the handler while the stream is
 * unfinished, so the handler must be set before then.
 */
package app.tts2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import vx.SpeechRequest;

public class StreamingSynthesizer extends BaseSynthesizer {
    public static FileOutputStream outputStream;
    public int lastIndex;
    public Handler handler;
    public SpeechRequest speechRequest;
    public String sessionId;

    public StreamingSynthesizer(Context context, SynthesizerConfig config) {
        super(context, config);
    }

    private void onChunkReady(AudioChunk audioChunk) {
        // A negative index becomes the last-audio flag; the length argument passed here is 0.
        this.listener.onAudioData(this, audioChunk.audioData, audioChunk.index < 0, 0);

        synchronized (this.chunks) {
            // Final chunk -3 is stored at key 3. Without autoPlay only the key is kept, with a
            // null value.
            this.chunks.put(Math.abs(audioChunk.index), this.autoPlay ? audioChunk : null);
        }
        if (!this.autoPlay && !this.finished)
            this.handler.sendEmptyMessage(1);
    }

    @Override
    public int getLastIndex() {
        return 0;
    }

    @Override
    public void cancel() {
        if (this.speechRequest != null)
            this.speechRequest.cancel();
    }

    @Override
    public void setVolume(int volume) {
    }

    public final void updateLastIndex(AudioChunk audioChunk) {
        int i = audioChunk.index;
        if (i < 0) {
            // A final chunk with index -5 sets lastIndex to 5 and marks the stream finished.
            this.lastIndex = -i;
            this.finished = true;
            this.listener.onError(this, 0, "");
        } else {
            if (i > this.lastIndex)
                this.lastIndex = i;
        }
    }

    // Returns the smallest positive index that is neither in the given set nor buffered.
    public int findFirstMissingIndex(Set<Integer> indices) {
        TreeSet treeSet = new TreeSet();
        if (indices != null)
            treeSet.addAll(indices);
        synchronized (this.chunks) {
            for (int i = 0; ; i++) {
                if (i >= this.chunks.size()) {
                    int candidate;
                    Iterator iterator = treeSet.iterator();
                    // The given indices are merged with every buffered key, then counted up from 1
                    // through the sorted set until the first gap: keys {1,2,4} give 3, none give
                    // 1, and {1,2,3} give 4.
                    for (candidate = 1; iterator.hasNext(); candidate++) {
                        if (candidate != ((Integer) iterator.next()).intValue())
                            break;
                    }
                    return candidate;
                }
                treeSet.add(this.chunks.keyAt(i));
            }
        }
    }

    @SuppressLint({"NewApi"})
    public void onAudioChunk(AudioChunk audioChunk) {
        SpeechLogger.logI("get audio data length: " + audioChunk.audioData.length);
        int i = audioChunk.progress;
        SpeechLogger.logV("new_progress_callback: " + i);
        this.listener.onProgress(this, i);
        updateLastIndex(audioChunk);
        onChunkReady(audioChunk);
    }

    @Override
    public void speak(String text, String cookie) {
        startSpeech(text);
    }

    @Override
    public void speak(String s, boolean b, String s1) {
    }

    @Override
    public boolean isLast() {
        // True once the final chunk has arrived and the cursor sits just before the first gap.
        // With keys 1 to 4 buffered, finished set and currentIndex 4, this returns true.
        if (this.finished && this.currentIndex == findFirstMissingIndex(null) - 1)
            return true;
        return false;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void startSpeech(String text) {
        // Clears buffered chunks, the cursor and lastIndex before the request is reused or
        // created, so chunks from an earlier utterance do not mix in.
        reset();
        ensureSpeechRequest();
        this.speechRequest.setText(text);
        this.speechRequest.start();
    }

    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public AudioChunk nextChunk() {
        synchronized (this.chunks) {
            // The lock is reentrant, so hasNext can take it again here.
            if (hasNext()) {
                AudioChunk chunk = this.chunks.get(this.currentIndex + 1);
                this.currentIndex++;
                // After advancing, an empty next slot on an unfinished stream posts message 1 to
                // the handler.
                if (!hasNext() && !this.finished)
                    handler.sendEmptyMessage(1);
                return chunk;
            }
            return null;
        }
    }

    public final void ensureSpeechRequest() {
        if (this.speechRequest == null) {
            // Built on first use with this synthesizer and the current listener; later runs reset
            // and reuse it.
            this.speechRequest = new SpeechRequest(this.context, this.config, this, this.listener);
        } else {
            this.speechRequest.reset();
        }
    }

    @Override
    public void reset() {
        // Clears lastIndex first; this also runs from the base constructor through dynamic
        // dispatch.
        this.lastIndex = 0;
        super.reset();
    }
}
