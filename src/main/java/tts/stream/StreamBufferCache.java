/*
 * Buffers streamed audio for a player by cutting incoming bytes into fixed chunks of CHUNK_SIZE
 * bytes and queueing them. writeAudio appends to leftBuffer and emits every whole chunk, keeping
 * the tail, and setFinished(true) flushes that tail as a final short chunk. A consumer thread
 * pulls chunks with nextChunk, which waits briefly and counts each chunk in playedIndex. isLast
 * compares playedIndex with index to tell when playback has drained. Counters and leftBuffer are
 * changed under this object's monitor, while the queue itself is a thread-safe
 * LinkedBlockingQueue.
 */
package tts.stream;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.tts2.AudioChunk;
import app.tts2.AudioPlayer;

public class StreamBufferCache implements AudioPlayer {

    /**
     * 6240 bytes per chunk; any shorter remainder waits in leftBuffer until more data arrives or a
     * flush happens.
     */
    public final static int CHUNK_SIZE = 2080 * 3;

    public LinkedBlockingQueue<AudioChunk> chunkQueue;
    /**
     * Holds bytes received but not yet enough to fill a chunk; it is never null and always shorter
     * than CHUNK_SIZE between calls.
     */
    public byte[] leftBuffer;
    /**
     * Index given to the next full chunk, which also equals the number of full chunks emitted
     * since the last reset.
     */
    public int index;
    public int playedIndex;
    public int progress;
    public boolean last;

    public StreamBufferCache() {
        this.leftBuffer = new byte[0];
        this.chunkQueue = new LinkedBlockingQueue<>();
    }

    @Override
    public synchronized void stop() {
        if (this.chunkQueue != null) {
            this.chunkQueue.clear();
        }
        // Unlike reset, stop also discards queued chunks and the pending tail.
        resetCounters();
        this.leftBuffer = new byte[0];
        SpeechLogger.logD("clearCache data  buffer size =  " + this.chunkQueue.size());
    }

    public synchronized void addChunk(AudioChunk audioChunk) {
        this.offerChunk(audioChunk);
    }

    public final void resetCounters() {
        index = 0;
        progress = 0;
        playedIndex = 0;
        last = false;
    }

    @Override
    public synchronized void reset() {
        index = 0;
        progress = 0;
        playedIndex = 0;
        last = false;
    }

    public synchronized int getProgress() {
        return this.progress;
    }

    @Override
    public synchronized boolean hasNext() {
        return false;
    }

    public synchronized int getIndex() {
        return this.index;
    }

    // 已被取出的数据块数量
    public synchronized int getPlayedIndex() {
        return this.playedIndex;
    }

    // 最后一个数据包已收到且所有数据已被取出
    @Override
    public synchronized boolean isLast() {
        // The check uses >= rather than == because a flushed tail reuses the current index without
        // advancing it, so after a flush playedIndex can reach index + 1.
        final boolean isAllDataFetchedByPlayer = this.last && this.playedIndex >= this.index && this.chunkQueue.isEmpty();
        if (isAllDataFetchedByPlayer) {
            SpeechLogger.logD("StreamQueueCache isAllDataFetchedByPlayer=" + isAllDataFetchedByPlayer + ", mPlayedIndex=" + this.playedIndex + ", mIndex=" + this.index + ", bufferSize=" + this.chunkQueue.size());

        }
        return isAllDataFetchedByPlayer;
    }

    @Override
    public synchronized void setFinished(boolean last) {
        SpeechLogger.logD("StreamQueueCache setLastPackageReceived, flag=" + last + ", mPlayedIndex=" + this.playedIndex + ", mIndex=" + this.index + ", bufferSize=" + this.chunkQueue.size());

        this.last = last;
        // Only true triggers a flush; false just clears the flag so that more data can follow.
        if (last) {
            flushRemain();
            SpeechLogger.logD("StreamQueueCache flush remain data completed, bufferSize after flush=" + this.chunkQueue.size());

        }
    }

    public synchronized void flushPending() {
        flushRemain();
    }

    @Override
    public synchronized void writeAudio(byte[] data) {
        // Null or empty writes are ignored and change no counters.
        if (data == null || data.length == 0) {
            return;
        }
        SpeechLogger.logD("add package=" + data.length);
        this.leftBuffer = concat(this.leftBuffer, data);
        // Example: with 1000 bytes left over, writing 12000 bytes makes 13000. That gives two
        // chunks, indexes n and n+1, and keeps 520 bytes.
        while (this.leftBuffer.length >= CHUNK_SIZE) {
            final byte[] buffer = new byte[CHUNK_SIZE];
            System.arraycopy(this.leftBuffer, 0, buffer, 0, CHUNK_SIZE);
            AudioChunk audioChunk = new AudioChunk();
            audioChunk.audioData = buffer;
            audioChunk.index = this.index;
            audioChunk.progress = this.progress;
            offerChunk(audioChunk);
            this.index += 1;
            // The tail is copied into a fresh array, so each emitted chunk owns its own buffer.
            byte[] temp = new byte[this.leftBuffer.length - CHUNK_SIZE];
            System.arraycopy(this.leftBuffer, CHUNK_SIZE, temp, 0, temp.length);
            this.leftBuffer = temp;
        }
    }

    public synchronized boolean isLastPackageReceived() {
        return this.last;
    }

    /**
     * This method is not synchronized itself and relies on its callers, setFinished and
     * flushPending, holding the monitor. The tail array is handed to the chunk as is and then
     * replaced, and index is not advanced.
     */
    public final void flushRemain() {
        if (this.leftBuffer.length > 0) {
            AudioChunk audioChunk = new AudioChunk();
            audioChunk.audioData = this.leftBuffer;
            audioChunk.index = this.index;
            audioChunk.progress = this.progress;
            offerChunk(audioChunk);
            this.leftBuffer = new byte[0];
        }
    }

    @Override
    public AudioChunk nextChunk() {
        AudioChunk chunk = null;
        try {
            // Waits at most 10 ms, outside the monitor, so writers can keep adding while the
            // consumer waits. A null result means nothing arrived in time.
            chunk = this.chunkQueue.poll(10, TimeUnit.MILLISECONDS);
            if (chunk == null) {
                return null;
            }
            synchronized (this) {
                // The count is raised under the monitor so that isLast sees it consistently with
                // index.
                playedIndex += 1;
            }
        } catch (InterruptedException e) {
            // After an interrupt, chunk stays null and playedIndex is unchanged.
            e.printStackTrace();
        }
        return chunk;
    }

    public final void offerChunk(AudioChunk chunk) {
        // The queue is unbounded, so add never blocks or fails for lack of capacity.
        this.chunkQueue.add(chunk);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }


}
