package app.tts;

/** Events of one streaming TTS task. */
public interface StreamCallback {
    void onStart(int taskId);

    void onComplete(int taskId);

    void onError(int taskId);

    void onInterrupt(int taskId);
}
