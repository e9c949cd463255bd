/*
 * Queues each written audio buffer whole as one AudioChunk, numbered by index, for a player that
 * pulls them with nextChunk. playedIndex counts the chunks taken. isLast becomes true once
 * setFinished(true) has been called, every chunk has been taken and the queue is empty.
 */
package tts.stream;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;

import app.tts2.AudioChunk;
import app.tts2.AudioPlayer;

public class StreamDataQueue implements AudioPlayer {
    public LinkedBlockingQueue<AudioChunk> chunkQueue;
    public int index;
    public int playedIndex;
    public int progress;
    public boolean lastPackageReceived;

    public StreamDataQueue() {
        this.chunkQueue = new LinkedBlockingQueue<>();
    }

    @Override
    public void stop() {
        if (this.chunkQueue != null) {
            this.chunkQueue.clear();
        }
        // stop also drops the queued chunks, whereas reset alone keeps them.
        reset();
        SpeechLogger.logD("clearCache data  buffer size =  " + this.chunkQueue.size());
    }

    public void addChunk(AudioChunk chunk) {
        synchronized (this.chunkQueue) {
            this.chunkQueue.add(chunk);
        }
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    public int getIndex() {
        return this.index;
    }


    @Override
    public boolean isLast() {
        return this.lastPackageReceived
                && this.playedIndex >= this.index
                && this.chunkQueue.isEmpty();
    }

    @Override
    public void setFinished(boolean last) {
        // Nothing is flushed here because this class holds no partial data.
        this.lastPackageReceived = last;
    }

    @Override
    public synchronized void writeAudio(byte[] buffer) {
        AudioChunk chunk = new AudioChunk();
        // The buffer array is queued as given, with no copy or splitting.
        chunk.audioData = buffer;
        chunk.index = this.index;
        chunk.progress = progress;
        addChunk(chunk);
        index++;
    }

    public int getPlayedIndex() {
        return this.playedIndex;
    }

    @Override
    public AudioChunk nextChunk() {
        AudioChunk chunk = null;
        try {
            // take blocks until a chunk arrives, so a caller waits without limit on an empty
            // queue. If interrupted, it returns null and playedIndex stays unchanged.
            chunk = this.chunkQueue.take();
            playedIndex++;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return chunk;
    }

    public boolean isLastPackageReceived() {
        return this.lastPackageReceived;
    }

    @Override
    public void reset() {
        this.index = 0;
        this.progress = 0;
        this.playedIndex = 0;
        this.lastPackageReceived = false;
    }
}
