package app.voice;

/** Speech session events, as VoiceAssistant translates the speech SDK's status codes. */
public interface VoiceCallback {
    void onReady();

    void onWakeUp();

    void onVolumeChanged(Float volume);

    void onRecordEnd();

    void onPartialResult(Object result);

    void onResult(Object result);

    void onError(int code);
}
