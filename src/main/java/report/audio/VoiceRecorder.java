/*
 * Records microphone audio into timestamped AMR-NB files under a given directory and reports
 * recorder events to one optional RecordListener. A session runs start, then createAndStart, then
 * configureAndStart: these build a new MediaRecorder, prepare it and request audio focus, and only
 * after focus is granted play a short tone and begin recording. stopRecording ends the session
 * through stopInternal, releases the recorder and returns the file path. mRecorder, mFileName,
 * mOutputFile and mRecording are state shared by these calls, and mRecorder is null before the
 * first start and after each stop. Separate helpers turn the recorder's peak amplitude into a
 * decibel figure and a coarse level.
 */
package report.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.ReportLogger;
import com.peltelin.driver.util.SystemServiceUtil;

import logging.LogSink;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import config.LinkUpdater;

public class VoiceRecorder {

    public static final int REQUEST_RECORD_AUDIO = 13;

    /**
     * A new instance is made for each session by createAndStart and cleared by stopRecording;
     * getAmplitudeDb checks it for null.
     */
    public MediaRecorder mRecorder;
    public String mDirPath;
    public String mFileName;
    /**
     * Built from mDirPath and mFileName, but setOutputFile can replace it without touching
     * mFileName, so getOutputFile and the path stopRecording returns can then differ.
     */
    public File mOutputFile;
    /**
     * The pattern yields a 17-digit name, so two sessions started within the same millisecond get
     * the same file.
     */
    public final SimpleDateFormat mDateFormat;

    public AudioManager mAudioManager;

    /**
     * Set only after MediaRecorder.start succeeds and cleared only by stopRecording, so a failed
     * prepare or a denied focus request leaves it false.
     */
    public boolean mRecording;
    public VoiceRecorder.RecordListener mRecordListener;

    /**
     * Only a full focus loss acts: it passes the current recorder to the listener and gives focus
     * up, but it does not stop recording itself. Every other focus change is ignored.
     */
    public AudioManager.OnAudioFocusChangeListener afChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mRecordListener != null) {
                    mRecordListener.onFocusLost(mRecorder);
                }
                mAudioManager.abandonAudioFocus(this.afChangeListener);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    };

    /**
     * The directory is created at once; a failed mkdirs is not reported here and only shows later,
     * when prepare fails.
     */
    public VoiceRecorder(String sdcardPath, VoiceRecorder.RecordListener listener) {
        mDirPath = sdcardPath;
        mDateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        mRecordListener = listener;
        ensureDirectory();
    }

    public final void ensureDirectory() {
        File directory = new File(mDirPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public final void createAndStart(Activity activity) {
        mRecorder = new MediaRecorder();
        // Forwards info events, such as reaching the maximum duration, to the listener.
        mRecorder.setOnInfoListener((mr, what, extra) -> {
            if (mRecordListener != null) {
                mRecordListener.onInfo(mr, what, extra);
            }
        });
        configureAndStart(activity);
    }

    public final synchronized void configureAndStart(Activity activity) {
        try {
            ensureDirectory();

            // A fresh name on each call, so every session writes to its own file.
            mFileName = mDateFormat.format(new Date()) + ".amr";
            //将音频来源设置为麦克风
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, then prepare. Moving a setter after prepare makes it throw.
            mRecorder.setAudioEncodingBitRate(65536);
            //将输出格式设置为 AMR_NB
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //限制录音时长
            mRecorder.setMaxDuration(LinkUpdater.RECORD_AUDIO_DURATION);
            //设置绝对路径文件名
            mOutputFile = new File(mDirPath, mFileName);
            mRecorder.setOutputFile(mOutputFile.getAbsolutePath());
            //设置录音中断监听器的实现
            mRecorder.setOnErrorListener((mr, what, extra) -> {
                if (mRecordListener != null) {
                    mRecordListener.onError(mr, what, extra);
                }
            });
            // On a prepare failure the listener is told and the method returns before focus is
            // requested; the recorder stays allocated but unstarted.
            try {
                //准备当前录音实例
                mRecorder.prepare();
            } catch (Exception e) {
                if (mRecordListener != null) {
                    mRecordListener.onException(e);
                }
                LogSink.log("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord  recorder Exception: %s", e.getMessage());
                return;
            }
            try {
                mAudioManager = (AudioManager) SystemServiceUtil.getSystemService(activity,
                        Context.AUDIO_SERVICE);
                // 更新AudioFocus参数和监听器
                int result = mAudioManager.requestAudioFocus(afChangeListener,
                        // 选择audio源
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                // If focus is denied nothing starts and the listener gets no callback, only a log
                // line.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // The tone starts just before recording, so its first two seconds overlap the
                    // capture.
                    playStartTone(activity);
                    startRecording();
                } else {
                    // AudioFocus请求失败
                    ReportLogger.log("ReportJoey", "requestAudioFocus failed.");
                }
            } catch (Exception e) {
                if (mRecordListener != null) {
                    mRecordListener.onException(e);
                }
                LogSink.log("ONE_KEY_REPORT_BAMAI", "requestAudioFocus exception : %s", e.getMessage());
            }
        } catch (Exception e) {
            if (mRecordListener != null) {
                mRecordListener.onException(e);
            }
            LogSink.log("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord exception : %s ", e.getMessage());
        }
    }

    /**
     * start throws if the recorder is not prepared; that exception reaches the outer catch in
     * configureAndStart, leaving mRecording false.
     */
    public final void startRecording() {
        // 开始录音
        mRecorder.start();
        // 更新此参数
        mRecording = true;
        // 通知
        if (mRecordListener != null) {
            mRecordListener.onRecordingStarted(mRecorder);
        }
    }

    public synchronized void start(Activity activity) {
        createAndStart(activity);
    }

    /**
     * Opens the finished file in a MediaPlayer to read its length in milliseconds; returns 0 when
     * there is no file or no player can be built.
     */
    public synchronized int getDuration(Context context) {
        if (mOutputFile != null && mOutputFile.exists()) {
            MediaPlayer player = MediaPlayer.create(context, Uri.fromFile(mOutputFile));
            if (player == null) {
                return 0;
            } else {
                int duration = player.getDuration();
                player.release();
                return duration;
            }
        }
        return 0;
    }

    /**
     * 停止录音时，是否播报提示音
     *
     * @param ding true 播报提示音；
     */
    public synchronized String stopRecording(Activity activity, boolean ding) {
        // A path is returned even if stopping failed, so callers should check hasValidFile before
        // using it.
        String path = stopInternal(activity, ding);
        try {
            // Release runs inside a try so that the recorder is still cleared and the flag reset
            // if it throws.
            mRecorder.setOnInfoListener(null);
            mRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecorder = null;
        mRecording = false;
        return path;
    }

    /**
     * stop throws when nothing was captured. That is ignored so that reset and the release of
     * audio focus still run, though a throw from the tone or reset skips the focus release.
     */
    public final synchronized String stopInternal(Activity activity, boolean ding) {
        try {
            mRecorder.stop();
        } catch (Exception e) {
            //ignore
        }
        try {
            if (ding) {
                playStartTone(activity);
            }
            mRecorder.reset();
            mAudioManager.abandonAudioFocus(afChangeListener);
        } catch (Exception e) {
            //ignore
        }

        // Null only if configureAndStart never reached the naming step.
        if (mFileName == null) {
            return null;
        }
        return new File(mDirPath, mFileName).getAbsolutePath();
    }

    /**
     * 获取分贝
     */
    public final double getAmplitudeDb() {
        if (mRecorder == null) {
            return 0;
        }
        // Integer steps, for example a peak of 6000 gives 6000 / 600 = 10, and 20 * log10(10) = 20
        // dB. Peaks below 1200 give a quotient of at most 1, so the result is 0.
        int vo = mRecorder.getMaxAmplitude() / 600;
        int db = 0;// 分贝
        // 取对数
        if (vo > 1) {
            db = (int) (20 * Math.log10(vo));
        }
        return db;
    }

    /**
     * 获取录音音量（转换为等级2~7）
     */
    public int getVolumeLevel() {
        // For example 0 dB gives level 2 and 22 dB gives level 5. Every value below 35 lands in
        // one of the bands from 2 to 7.
        int volume = 0;
        double db = getAmplitudeDb();
        if (db < 10) {
            volume = 2;
        } else if (db >= 10 && db < 15) {
            volume = 3;
        } else if (db >= 15 && db < 20) {
            volume = 4;
        } else if (db >= 20 && db < 25) {
            volume = 5;
        } else if (db >= 25 && db < 30) {
            volume = 6;
        } else if (db >= 30 && db < 35) {
            volume = 7;
        } else {
            volume = 3;
        }
        return volume;
    }

    public final void setPlayerVolume(MediaPlayer mediaPlayer, int currentVolume, int maxVolume) {
        //计算音量比例，设置播放器音量
        float proportion = (float) currentVolume / maxVolume;
        mediaPlayer.setVolume(proportion, proportion);
        mediaPlayer.start();
    }

    /**
     * All callbacks go through mRecordListener, which may be null, so every call site checks it
     * first.
     */
    public interface RecordListener {
        /**
         * Called when an error has occurred on the recorder.
         *
         * @param mr      the MediaRecorder that encountered an error
         * @param what    the type of error that has occurred:
         *                {@code MEDIA_RECORDER_ERROR_UNKNOWN
         *                 MEDIA_ERROR_SERVER_DIED}
         * @param extra   an extra code, specific to the error type
         */
        void onError(MediaRecorder mr, int what, int extra);

        /**
         * Defines a general informational callback that may be provided by a MediaRecorder instance.
         * Most often these messages are related to exceptional events that occur during recording.
         * They are less serious than errors but still warrant some degree of action from an application.
         *
         * @param mr     the MediaRecorder that encountered an error
         * @param what   the type of info that has been received:
         *               {@code  MEDIA_RECORDER_INFO_UNKNOWN
         *                 MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
         *                 MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED
         *                 MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED}
         * @param extra  an extra code, specific to the info type
         */
        void onInfo(MediaRecorder mr, int what, int extra);

        /**
         * focusLost
         */
        void onFocusLost(MediaRecorder mr);

        /**
         * recordingStarted
         */
        void onRecordingStarted(MediaRecorder mr);

        /**
         * exception
         */
        void onException(Exception e);
    }

    /**
     * True only for an existing file holding at least one byte, which screens out sessions that
     * stopped before any audio was written.
     */
    public boolean hasValidFile() {
        return mOutputFile != null
                && mOutputFile.exists()
                && mOutputFile.length() > 0;
    }

    public File getOutputFile() {
        return mOutputFile;
    }

    /**
     * Always returns true.
     */
    public boolean setOutputFile(File outputFile) {
        mOutputFile = outputFile;
        return true;
    }

    /**
     * False when no file is set or the delete fails.
     */
    public boolean deleteFile() {
        if (mOutputFile != null) {
            return mOutputFile.delete();
        }
        return false;
    }

    public boolean isRecording() {
        return mRecording;
    }

    /**
     * Loudness follows the ring stream, not the music stream used for audio focus. The player is
     * freed two seconds later by a Handler tied to the calling thread's Looper.
     */
    public final void playStartTone(Context context) {
        AudioManager mAudioManager =
                (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        MediaPlayer player = MediaPlayer.create(context, R.raw.report_dd_speech_asr);
        setPlayerVolume(player, currentVolume, maxVolume);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.stop();
                    player.release();
                }
            }
        }, 2000);
    }

}
