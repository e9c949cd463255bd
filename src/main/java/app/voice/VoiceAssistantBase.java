package app.voice;

import java.util.Map;

/** One speech engine session the assistant drives: wake-up listening, a command, stop/cancel. */
public abstract class VoiceAssistantBase {
    public static final String TAG = "VoiceAssistant";

    public abstract void startWakeUp(Map<String, Object> params);

    public abstract void start(Map<String, Object> params);

    public abstract void stop();

    public abstract void cancel();

    public abstract void release();
}
