// Stands in for the speech SDK's assistant client (com.xiaoju.didispeech.factory.AssistantClient):
// one recognition session fed with PCM; there is no recognizer here, so a session that is stopped
// ends with an empty result, and one started after release fails with error 2001.
package com.xiaoju.didispeech.factory;

import com.xiaoju.didispeech.asr.VoiceAsrResult;
import com.xiaoju.didispeech.client.DriverSpeechListener;

import java.util.ArrayList;
import java.util.Map;

public class AssistantClient {

    public final String name;
    private DriverSpeechListener listener;
    private boolean released;

    public AssistantClient(String name) {
        this.name = name;
    }

    public void startAsr(DriverSpeechListener listener, Map<String, Object> params) {
        if (released) {
            listener.onError(2001, "client released");
            return;
        }
        this.listener = listener;
        listener.configCallBack();
        listener.onEventStatusChange(1001, params);
    }

    /** A command session (no wake-up phase): same as startAsr here. */
    public void start(DriverSpeechListener listener, Map<String, Object> params) {
        startAsr(listener, params);
    }

    public void stop() {
        DriverSpeechListener l = listener;
        listener = null;
        if (l != null) {
            VoiceAsrResult result = new VoiceAsrResult();
            result.asrContent = new VoiceAsrResult.AsrContent();
            result.asrContent.nbest = new ArrayList<>();
            l.onEventStatusChange(1007, result);
        }
    }

    public void cancel() {
        listener = null;
    }

    public void release() {
        listener = null;
        released = true;
    }
}
