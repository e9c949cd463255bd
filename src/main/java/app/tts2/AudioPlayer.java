/*
 * Playback contract for walking buffered audio chunks in order, with reset and stop.
 */
package app.tts2;

public interface AudioPlayer {
    void setFinished(boolean finished);

    void writeAudio(byte[] audioData);

    void stop();

    AudioChunk nextChunk();

    void reset();

    boolean hasNext();

    boolean isLast();
}
