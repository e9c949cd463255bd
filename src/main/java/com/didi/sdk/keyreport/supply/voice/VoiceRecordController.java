/*
 * Drives one voice note through record, save, play and delete, with processVoiceFlow as a single
 * tap-style entry point that picks the next action from voiceState. Recording is delegated to
 * VoiceRecorder. When VoiceRecorder hands back the captured byte queue, the WAV file is written on
 * a private single-thread executor. The result is then posted to the main looper, where
 * voiceState, voiceFile and durationMs are updated and the listener is told. Playback builds a
 * fresh MediaPlayer for each play and releases it before the next play, on stop and on removal.
 * voiceState is shared by all these paths and decides what processVoiceFlow does next.
 */
package com.didi.sdk.keyreport.supply.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.didi.sdk.keyreport.supply.SupplyTextVoicePicView;
import com.didi.sdk.keyreport.tools.CommonUtil;

import logging.LogSink;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录音管理器 录制、播放和删除
 * 用于管理语音录制流程，包括录音、保存和播放功能，支持状态管理和回调通知
 */
public class VoiceRecordController {
    // 日志标签，用于标识日志信息的来源
    private final static String TAG = "DriverVoiceRecordCtrl";
    // 临时录音文件前缀，用于生成唯一的录音文件名
    private final static String TMP_FILE_PREFIX = "supply_voice_tmp_";
    // 录音文件存储目录
    private static final String VOICE_DIR = "didi_report/";
    // 录音录制错误码 数据源错误
    public static int RecordErrorCode_DataSource = 101;
    // 录音录制错误码 录音时长错误
    public static int RecordErrorCode_Duration = 102;
    // 录音录制错误码 保存录音文件异常
    public static int RecordErrorCode_EXCESAVE = 103;


    // 录音回调，用于向上层传递录音过程中的各种事件
    public interface VoiceRecordListener {
        // 当录音开始时调用
        void onRecording();

        // 当录音完成并保存时调用
        void onRecorded(long durationSecond);

        // 当开始播放录音时调用
        void onPlaying();

        // 当播放完成时调用
        void onPlayed();

        // 当录音被删除时调用
        void onRemoved();

        // 当录音过程出现异常时调用
        void onError(int errCode, @Nullable String msg, @Nullable Exception e);
    }

    /**
     * 录音状态常量，定义了录音过程的各个阶段
     */
    @IntDef({
            // The five values form the cycle processVoiceFlow walks: TORECORD, RECORDING,
            // RECORDED, then PLAYING and PLAYED alternating. removeVoiceRecord, a failed save or a
            // zero-second recording return it to TORECORD. SOURCE retention means the annotation
            // is only a lint check and is absent at runtime.
            VoiceState.TORECORD,
            VoiceState.RECORDING,
            VoiceState.RECORDED,
            VoiceState.PLAYING,
            VoiceState.PLAYED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface VoiceState {
        /*
         * 录音状态，用于表示录音的不同状态
         * */
        // 录音未开始
        int TORECORD = 0;
        // 实时录音中
        int RECORDING = 1;
        // 录音完成并保存在本地
        int RECORDED = 2;
        // 录音播放中
        int PLAYING = 3;
        // 录音播放完成
        int PLAYED = 4;
    }


    // 录音控制器的上下文
    private final Context context;
    // 录音事件监听器
    private VoiceRecordListener listener;
    // 当前录音状态
    private @VoiceState
    int voiceState = VoiceState.TORECORD;
    // 语音录音控制器，负责实际的录音操作
    private final VoiceRecorder voiceRecorder;
    // 媒体播放器，用于回放录音
    private MediaPlayer mediaPlayer;
    // 录音文件
    private File voiceFile;
    // 录音时长（毫秒）
    private long durationMs;
    // 用于在后台线程执行录音相关的耗时操作
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    // 用于在主线程执行UI更新和回调
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 构造函数，创建VoiceRecordController实例
     *
     * @param context 应用程序上下文，用于访问系统资源
     */
    public VoiceRecordController(Context context, VoiceRecordListener voiceRecordListener) {
        // listener is kept non-final because reset() nulls it, which silences any callback still
        // queued on the executor or main handler.
        this.context = context;
        this.listener = voiceRecordListener;
        voiceRecorder = new VoiceRecorder();
        // The recorder callback is installed here, so the recorder must not be used before
        // construction completes. onRecording arrives on whichever thread called startRecording,
        // and onRecorded arrives on the main looper.
        voiceRecorder.setCallback(new VoiceRecorder.RecordingCallback() {
            @Override
            public void onRecording() {
                // RECORDING is set only from this callback, so a startRecording that fails never
                // leaves the controller in RECORDING.
                voiceState = VoiceState.RECORDING;
                log("onRecording  voiceState: " + toStateName(voiceState));
                if (listener != null) {
                    listener.onRecording();
                }
            }

            @Override
            public void onRecorded(BlockingQueue<byte[]> queue) {
                // The WAV write is file I/O, so it runs on the single-thread executor. Two quick
                // recordings are therefore saved in order rather than concurrently.
                executor.submit(new Runnable() {
                    // Runs on the main thread via mainHandler and is the only place that moves the
                    // state to RECORDED and records the saved file and duration.
                    private void notifyRecorded(final long durationMS, final File audioFile) {
                        voiceState = VoiceState.RECORDED;
                        voiceFile = audioFile;
                        VoiceRecordController.this.durationMs = durationMS;
                        // Negative durations are clamped to 0, so the seconds check below treats
                        // them like an empty recording.
                        if (VoiceRecordController.this.durationMs <= 0) {
                            VoiceRecordController.this.durationMs = 0;
                        }
                        log("onRecorded  voiceFilePath: " + (voiceFile != null ? voiceFile.getAbsolutePath() : "null") +
                                ", durationMS: " + durationMS +
                                ", voiceState: " + toStateName(voiceState));
                        // Whole seconds are truncated, so a 900 ms recording gives 0 and is
                        // rejected with RecordErrorCode_Duration, while 2500 ms gives 2 and is
                        // reported to onRecorded.
                        final long durationS = getDurationSeconds();
                        //时长判断
                        if (durationS <= 0) {
                            // Passing false, false clears the player and duration without firing
                            // onRemoved or deleting. The file is then deleted here explicitly and
                            // voiceFile is nulled.
                            removeVoiceRecord(false, false);//clear manager status
                            if (voiceFile != null && voiceFile.exists()) {
                                voiceFile.delete();
                                voiceFile = null;
                            }
                            voiceState = VoiceState.TORECORD;
                            if (listener != null) {
                                listener.onError(RecordErrorCode_Duration, "Recording duration<=0", null);
                            }
                        } else {
                            if (listener != null) {
                                listener.onRecorded(durationS);
                            }
                        }
                    }

                    @Override
                    public void run() {
                        File audioFile;
                        long audioDuration;
                        try {
                            // With IS_LOCAL_TEST set, nothing is written. A fixed file name under
                            // the cache directory is reported with a duration of 25000 ms.
                            if (SupplyTextVoicePicView.IS_LOCAL_TEST) {
                                audioFile = new File(context.getCacheDir(), VOICE_DIR + TMP_FILE_PREFIX + "20250313063959484.wav");
                                audioDuration = 25 * 1000;
                            } else {
                                // The millisecond timestamp gives each recording its own file name
                                // under the app's external "images" directory, in the didi_report
                                // subfolder.
                                String timeStamp = new SimpleDateFormat("yyyyMMddhhmmssSSS", Locale.getDefault()).format(new Date());
                                File fileDir = context.getExternalFilesDir("images");
                                String fileName = TMP_FILE_PREFIX + timeStamp + ".wav";
                                File dir = new File(fileDir, VOICE_DIR);
                                audioFile = new File(dir, fileName);
                                if (audioFile.getParentFile() != null) {//创建文件夹
                                    audioFile.getParentFile().mkdirs();
                                }
                                audioDuration = 0;
                                // A null or empty queue leaves audioDuration at 0 and writes no
                                // file, which ends in the duration error in notifyRecorded.
                                // writeWavFile's return value is treated as milliseconds.
                                if (queue != null && queue.size() > 0) {
                                    // 16000 Hz, 16 bit, 单声道
                                    audioDuration = CommonUtil.writeWavFile(queue, audioFile.getAbsolutePath(), 16000, 16, 1);
                                }
                            }
                        } catch (Exception e) {
                            // Like the success path, voiceState and onError are handed back to
                            // the main thread through mainHandler.
                            e.printStackTrace();
                            log("onRecorded  err: " + e);
                            final Exception saveErr = e;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    voiceState = VoiceState.TORECORD;
                                    if (listener != null) {
                                        listener.onError(RecordErrorCode_EXCESAVE, "Exception in saving voice file", saveErr);
                                    }
                                }
                            });
                            return;
                        }
                        // The results are copied to finals and handed to the main thread, so state
                        // fields are only written there on the success path.
                        final long rdTimeMS = audioDuration;
                        final File rfile = audioFile;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyRecorded(rdTimeMS, rfile);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Returns null until a save sets voiceFile. removeVoiceRecord does not null voiceFile, so the
     * path can outlive the removal.
     */
    public String getVoiceFilePath() {
        return voiceFile != null ? voiceFile.getAbsolutePath() : null;
    }

    /**
     * The returned boolean reports whether the chosen action was started, not whether it finished.
     * stopRecording returns true right away while the save is still pending. The state stays
     * RECORDING until notifyRecorded runs, so a repeated tap in that window calls stopRecording
     * again.
     */
    public boolean processVoiceFlow() {
        log("processVoiceFlow  state: " + toStateName(voiceState));
        boolean result = false;
        switch (voiceState) {
            case VoiceRecordController.VoiceState.TORECORD:
                result = voiceRecorder.startRecording();
                break;
            case VoiceRecordController.VoiceState.RECORDING:
                result = voiceRecorder.stopRecording();
                break;
            case VoiceRecordController.VoiceState.RECORDED:
                result = playVoiceRecord();
                break;
            case VoiceRecordController.VoiceState.PLAYING:
                // Stopping playback cannot fail, so this case always reports true.
                stopPlayback();
                result = true;
                break;
            case VoiceRecordController.VoiceState.PLAYED:
                result = playVoiceRecord();
                break;
        }
        return result;
    }

    /**
     * Nulling after release keeps later calls from touching a released player, which would throw.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * A manual stop fires the same onPlayed and PLAYED state as natural completion, so callers
     * need not tell the two apart.
     */
    private void stopPlayback() {
        releasePlayer();
        voiceState = VoiceState.PLAYED;
        if (listener != null) {
            listener.onPlayed();
        }
    }

    /**
     * Releases the recorder, which stops the source and drops its callback, and releases the
     * player. The file is kept on disk because clearVoiceFile gets false. voiceState and voiceFile
     * are left unchanged.
     */
    public void reset() {
        voiceRecorder.release();
        releasePlayer();
        mediaPlayer = null;
        clearVoiceFile(false);
        durationMs = 0;
        listener = null;
    }

    /**
     * Integer division truncates, for example 1999 ms becomes 1 second. A negative durationMs
     * gives 0.
     */
    public long getDurationSeconds() {
        return durationMs >= 0 ? (durationMs / 1000) : 0;
    }

    /**
     * The file is deleted only when deleteFile is true. In every case durationMs goes to 0, but
     * the voiceFile reference is kept.
     */
    private void clearVoiceFile(boolean deleteFile) {
        if (deleteFile && voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        durationMs = 0;
    }

    public @VoiceState
    int getVoiceState() {
        return voiceState;
    }

    public String getVoiceStateName() {
        return toStateName(voiceState);
    }

    /**
     * Returns to TORECORD first, so the next processVoiceFlow starts a new recording even if
     * deleting or notifying is skipped.
     */
    public void removeVoiceRecord(boolean notify, boolean deleteFile) {
        voiceState = VoiceState.TORECORD;
        log("removeVoiceRecord  voiceState: " + toStateName(voiceState) +
                ", callbackRemoved: " + notify);
        releasePlayer();
        clearVoiceFile(deleteFile);
        if (notify && listener != null) {
            listener.onRemoved();
        }
    }

    /**
     * The prior state is saved so that an exception restores it. A missing file or a failed
     * MediaPlayer.create returns false with the state unchanged.
     */
    private boolean playVoiceRecord() {
        int cFroStateValue = voiceState;
        if (voiceFile != null && voiceFile.exists()) {
            try {
                // Any player left from an earlier play is released before a new one is created, so
                // only one player exists at a time.
                releasePlayer();
                mediaPlayer = MediaPlayer.create(context, Uri.fromFile(voiceFile));
                if (mediaPlayer == null) {
                    log("playVoiceRecord  Fail to create MediaPlayer, return");
                    return false;
                }
                // Start playing the recorded audio
                mediaPlayer.start();
                voiceState = VoiceRecordController.VoiceState.PLAYING;
                if (listener != null) {
                    listener.onPlaying();
                }
                // Set an OnCompletionListener to handle when playback is complete
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion keeps the player alive; it is released only on the next play,
                        // a stop, removal or reset.
                        voiceState = VoiceRecordController.VoiceState.PLAYED;
                        if (listener != null) {
                            listener.onPlayed();
                        }
                    }
                });
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                voiceState = cFroStateValue;
                log("playVoiceRecord  err: " + e + ", reset voiceState: " + toStateName(voiceState));
                return false;
            }
        }
        return false;
    }

    private void log(String msg) {
        LogSink.log(TAG, msg);
        if (SupplyTextVoicePicView.IS_LOCAL_TEST) {
            new StringBuilder().append("DriverVoiceRecordCtrl  ").append(msg);
        }
    }

    /**
     * Acts only while recording, for example when the screen is leaving. In every other state it
     * returns false and changes nothing.
     */
    public boolean stopVoiceRecordingIfNeed() {
        log("stopVoiceRecordingIfNeed  voiceState: " + toStateName(voiceState));
        if (voiceState == VoiceState.RECORDING) {
            return voiceRecorder.stopRecording();
        } else {
            return false;
        }
    }

    /**
     * A value outside the five states maps to an empty string.
     */
    private String toStateName(@VoiceState int state) {
        String stateName = "";
        switch (state) {
            case VoiceState.TORECORD:
                stateName = "TORECORD";
                break;
            case VoiceState.RECORDING:
                stateName = "RECORDING";
                break;
            case VoiceState.RECORDED:
                stateName = "RECORDED";
                break;
            case VoiceState.PLAYING:
                stateName = "PLAYING";
                break;
            case VoiceState.PLAYED:
                stateName = "PLAYED";
                break;
        }
        return stateName;
    }
}
