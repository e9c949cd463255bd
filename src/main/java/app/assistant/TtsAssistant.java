package app.assistant;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;

/**
 * The app's host assistant: speaks the text it was initialised with ("text", auto-played on
 * resume unless "autoPlay" is false) through the normal TTS player.
 */
public class TtsAssistant implements Assistant {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_PLAYING = 2;

    private final String sceneId;
    private volatile int status = STATUS_NONE;
    private String text;
    private boolean autoPlay = true;

    public TtsAssistant(Context context, String sceneId, Bundle data) {
        TtsPlayer.INSTANCE.init(context);
        this.sceneId = sceneId;
        if (data != null) init(data);
    }

    @Override public void onCreate() {}

    @Override public void onStart() {}

    @Override public void onStop() { reset(); }

    @Override
    public boolean init(Bundle params) {
        text = params.getString("text");
        autoPlay = params.getBoolean("autoPlay", true);
        status = text == null || text.isEmpty() ? STATUS_NONE : STATUS_READY;
        return status == STATUS_READY;
    }

    @Override public void onPause() { reset(); }

    @Override
    public void reset() {
        if (status == STATUS_PLAYING) {
            TtsPlayer.INSTANCE.stop();
            status = STATUS_READY;
        }
    }

    @Override
    public void onResume() {
        if (autoPlay) play();
    }

    @Override public boolean isPlaying() { return status == STATUS_PLAYING; }

    @Override public int getStatus() { return status; }

    @Override public void onRestart() {}

    /** A successful action that may be broadcast plays the text again. */
    @Override
    public void onResult(ActionExecutResult result) {
        if (result != null && result.exeStatus == ActionExecutResult.STATUS_SUCCESS
                && result.closeType != ActionExecutResult.STATUS_SUCCESS_DONOT_PLAY) {
            play();
        }
    }

    @Override public void onDestroy() { reset(); status = STATUS_NONE; }

    private void play() {
        if (status != STATUS_READY) return;
        status = STATUS_PLAYING;
        boolean started = TtsPlayer.INSTANCE.play(text, (sceneId + text).hashCode() & 0x7fffffff, new TtsPlayer.TtsListener() {
            @Override public void onTaskStart(int taskId) {}
            @Override public void onTaskDone(int taskId) { done(); }
            @Override public void onTaskEnd(int taskId) { done(); }
            @Override public void onTaskError(int taskId) { done(); }
        });
        if (!started) done();
    }

    private void done() {
        if (status == STATUS_PLAYING) status = STATUS_READY;
    }
}
