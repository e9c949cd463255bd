// Stand-in for the TTS queue library's text task (com.didi.sdk.foundation.tts.task.TextTask):
// speaks its text through the app's normal TTS player (TtsPlayer) and completes when it ends.
package com.didi.sdk.foundation.tts.task;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;

public class TextTask extends Task<String, Boolean> {
    public TextTask(String text, Priority priority) {
        super(text, priority);
    }

    public String getText() {
        return content;
    }

    @Override
    public void playContent() {
        boolean started = TtsPlayer.INSTANCE.play(content, hashCode(), new TtsPlayer.TtsListener() {
            @Override public void onTaskStart(int taskId) {}
            @Override public void onTaskDone(int taskId) { complete(); }
            @Override public void onTaskEnd(int taskId) { complete(); }
            @Override public void onTaskError(int taskId) { complete(); }
        });
        if (!started) complete();
    }

    @Override
    protected void stopPlaying() {
        TtsPlayer.INSTANCE.stop();
    }
}
