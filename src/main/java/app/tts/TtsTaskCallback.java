package app.tts;

/** Task events of the normal (offline) TTS engine, each tagged with its task id. */
public interface TtsTaskCallback {
    void onStart(int taskId);

    void onProgress(int taskId, byte[] bytes, int len);

    void onFinish(int taskId);

    void onError(int taskId);

    void onCancel(int taskId);

    /** The engine was asked to cancel this task (negative: whatever was playing). */
    void onTaskCancel(int taskId);
}
