package com.didi.sdk.foundation.tts.engine;

import android.media.MediaPlayer;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.TtsPlayback;
import com.didi.sdk.business.api.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;

import java.io.File;
import java.io.FileOutputStream;

import app.tts.StreamCallback;
import ttsqueue.TaskPool;

/**
 * Provider of the api's TtsPlayback (META-INF/services): normal texts go through the TTS task
 * queue (TaskPool -> TtsPlayer), streams through TtsPlaybackCoordinator, voice messages are played
 * from a file.
 */
public class TtsPlaybackImpl implements TtsPlayback {

    @Override
    public int play(String text, int priority) {
        com.didi.sdk.foundation.tts.queue.Priority[] levels = com.didi.sdk.foundation.tts.queue.Priority.values();
        com.didi.sdk.foundation.tts.queue.Priority p = levels[Math.max(1, Math.min(priority, levels.length - 1))];
        Task<String, Boolean> task = TaskPool.getInstance().addTask(new TextTask(text, p));
        return task == null ? -1 : task.hashCode();
    }

    @Override
    public void stop(int taskId) {
        TaskPool.getInstance().stopByTag(taskId);
    }

    @Override
    public void stopAll() {
        TaskPool.getInstance().stopAll();
        TtsMgr.INSTANCE.interruptStream();
    }

    @Override
    public int sendVoice(byte[] voiceData, int priority, PlayListener listener, String msgId, String extInfo) {
        if (voiceData == null || voiceData.length == 0) return -1;
        try {
            File file = new File(ContextProvider.getInstance().getAppContext().getCacheDir(), "voice_" + msgId);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(voiceData);
            }
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
            return file.getAbsolutePath().hashCode() & 0x7fffffff;
        } catch (Exception e) {
            app.tts.TtsLog.logError("sendVoice failed " + msgId, e);
            return -1;
        }
    }

    @Override
    public boolean isStreamTtsBlocked() {
        return TtsPlaybackCoordinator.isBusy();
    }

    @Override
    public int startStreamTts(String text, boolean force, String sessionId, String userId, TtsPlayer.StreamTtsListener listener) {
        return TtsPlaybackCoordinator.INSTANCE.playStream(text, force, sessionId, userId, new StreamCallback() {
            @Override public void onStart(int taskId) { listener.onTtsPlayStart(taskId); }
            @Override public void onComplete(int taskId) { listener.onTtsPlayComplete(taskId); }
            @Override public void onError(int taskId) { listener.onTtsPlayError(taskId); }
            @Override public void onInterrupt(int taskId) { listener.onTtsPlayInterrupt(taskId); }
        });
    }

    @Override
    public void appendStreamTts(int taskId, String text) {
        TtsPlaybackCoordinator.INSTANCE.appendStream(taskId, text);
    }

    @Override
    public void finishStreamTts(int taskId) {
        TtsPlaybackCoordinator.INSTANCE.finishStream(taskId);
    }

    @Override
    public void cancelStreamTts(int taskId) {
        TtsMgr.INSTANCE.cancelStream(taskId);
    }

}
