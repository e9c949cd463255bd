/*
 * Callbacks a synthesizer uses to report audio data, errors and progress to its client.
 */
package app.tts2;

public interface SynthesizerListener {

    void onAudioData(BaseSynthesizer synthesizer, byte[] data, boolean lastAudio, int audioLength);

    void onError(BaseSynthesizer synthesizer, int code, String errorMsg);

    void onProgress(BaseSynthesizer synthesizer, int progress);
}
