// Stands in for the speech SDK's assistant client (com.xiaoju.didispeech.factory.AssistantClient):
// one recognition session fed with PCM (16 kHz mono 16-bit); there is no recognizer here, so the
// result is what the fed audio holds: how long it carried voice ("voice 200 ms"), a partial result
// for each voiced buffer and the final one when stopped (empty when no voice was fed); a session
// started after release fails with error 2001.
package com.xiaoju.didispeech.factory;

import com.xiaoju.didispeech.asr.VoiceAsrResult;
import com.xiaoju.didispeech.client.DriverSpeechListener;

import java.util.ArrayList;
import java.util.Map;

public class AssistantClient {

    /** Samples per millisecond at 16 kHz. */
    private static final int SAMPLES_PER_MS = 16;
    /** A buffer whose RMS level passes this carries voice. */
    private static final double VOICE_LEVEL = 500;

    public final String name;
    private DriverSpeechListener listener;
    private boolean released;
    private long voicedSamples;

    public AssistantClient(String name) {
        this.name = name;
    }

    public synchronized void startAsr(DriverSpeechListener listener, Map<String, Object> params) {
        if (released) {
            listener.onError(2001, "client released");
            return;
        }
        this.listener = listener;
        voicedSamples = 0;
        listener.configCallBack();
        listener.onEventStatusChange(1001, params);
    }

    /** A command session (no wake-up phase): same as startAsr here. */
    public void start(DriverSpeechListener listener, Map<String, Object> params) {
        startAsr(listener, params);
    }

    /** Feeds the session one buffer of PCM; a voiced buffer is reported as a partial result. */
    public synchronized void sendData(byte[] pcm) {
        if (listener == null) {
            return;
        }
        int samples = pcm.length / 2;
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        if (samples > 0 && Math.sqrt(sum / samples) > VOICE_LEVEL) {
            voicedSamples += samples;
            listener.onEventStatusChange(1006, result());
        }
    }

    private VoiceAsrResult result() {
        VoiceAsrResult result = new VoiceAsrResult();
        result.asrContent = new VoiceAsrResult.AsrContent();
        result.asrContent.nbest = new ArrayList<>();
        if (voicedSamples > 0) {
            result.asrContent.nbest.add("voice " + voicedSamples / SAMPLES_PER_MS + " ms");
        }
        return result;
    }

    public synchronized void stop() {
        DriverSpeechListener l = listener;
        listener = null;
        if (l != null) {
            l.onEventStatusChange(1007, result());
        }
    }

    public synchronized void cancel() {
        listener = null;
    }

    public synchronized void release() {
        listener = null;
        released = true;
    }
}
