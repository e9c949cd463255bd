/*
 * Control contract for a speech synthesizer: starting speech with text, cancelling, volume,
 * listener setup, auto-play switching, and access to a player and buffer sizes.
 */
package app.tts2;

public interface Synthesizer {
    void cancel();

    void setVolume(int volume);

    void speakWithOptions(String text, boolean autoPlay, String travelID, String ttsSource, String bizType);

    int getErrorCode(String code);

    AudioPlayer getPlayer();

    void speak(String text, String cookie);

    void setFinished(boolean finished);

    void release();

    int getBufferSize(boolean flag);

    void setListener(SynthesizerListener listener);

    int getLastIndex();

    void speak(String text, boolean autoPlay, String cookie);

    void setAutoPlay(boolean autoPlay);
}
