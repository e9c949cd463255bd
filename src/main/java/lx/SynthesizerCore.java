/*
 * Drives a native text-to-speech engine through the SynthesizerEngineProxy singleton: it resolves
 * model file paths from the config params, checks the model checksums, starts the engine into a
 * one-element handle array, and runs each utterance as a SynthesisTask on a thread pool. speak
 * records the model and speaker choice and queues a task. The task calls init, which is
 * synchronized on this core, to bring initState to ready, registers its own data listener, and
 * then under the same lock applies volume, speed and language, optionally reloads a model
 * directory, and synthesizes. Results come back through onSynthesizeSuccess, onError or
 * onCancelSynthesize, which set state, notify the listener and then fire the DoneListener.
 */
package lx;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.ThreadPoolUtils;
import com.didi.speechsynthesizer.publicutility.Utils;
import com.didichuxing.apollo.sdk.Apollo;

import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import kx.EventReporter;
import tts.SynthesisDataListener;
import tts.SynthesizerEngine;
import tts.SynthesizerEngineProxy;
import tts.TtsParamConverter;

public class SynthesizerCore {
    public com.didi.speechsynthesizer.config.SynthesizerConfig config;
    public SynthesizerListener listener;
    public SynthesisDataListener dataCallback;
    public DoneListener doneListener;
    public SynthesisTask currentTask;

    /**
     * State codes. stateError (9) is also the value initEngine returns when config is null, so
     * init can return 9 besides the engine's own codes.
     */
    public final int stateIdle = 0;
    public final int stateReady = 1;
    public final int stateError = 9;
    public final int noChange = -1;
    public final int stateSpeaking = 10;
    public final int stateSuccess = 11;
    public final int stateFailed = 12;
    public final int stateCancelled = 13;
    public final int stateUnset = 100;
    /**
     * Set in the constructor and cleared by uninitEngine; a task that finds it null cancels itself
     * before touching the engine, until initEngine restores it.
     */
    public volatile SynthesizerEngine engine = null;
    /**
     * Holds the last outcome: stateSpeaking while a task is queued, then success, failed or
     * cancelled; it starts at stateUnset.
     */
    public int state = stateUnset;
    /**
     * Moves from idle to ready or error only inside init. It is volatile because uninitEngine
     * reads it before taking the lock.
     */
    public volatile int initState = stateIdle;
    /**
     * One-element array that the native init writes the engine handle into; element 0 is passed to
     * every later engine call and mirrored into shared preferences.
     */
    public long[] engineHandle = new long[1];
    public Context context;
    public String textDataPath;
    public String acousticsConfPath;
    public String speechDataPath;
    /**
     * Current model and speaker; they are sent as event parameters and passed to resetModel before
     * each engine start.
     */
    public String modelType = "tts_unset";
    public String speakerType = "ttsdefault";

    /**
     * The engine is fetched eagerly; the given listener becomes dataCallback, which every task
     * forwards its accepted audio chunks to.
     */
    public SynthesizerCore(Context context, com.didi.speechsynthesizer.config.SynthesizerConfig config, final SynthesisDataListener listener) {
        this.context = context;
        this.config = config;
        this.engine = SynthesizerEngineProxy.getInstance();
        this.dataCallback = listener;
    }


    /**
     * A cancel sets stateCancelled and fires done, but the SynthesizerListener is not called.
     */
    public final void onCancelSynthesize(String text) {
        SpeechLogger.logE("   onCancelSynthesize  text =  " + text);
        setState(stateCancelled);
        fireDone();
    }

    /**
     * The state is set before the listener runs, so the listener already sees stateSuccess; done
     * fires last.
     */
    public final void onSynthesizeSuccess(int errorCode, String text) {
        SpeechLogger.logD("   onSynthesizeSuccess  code =  " + errorCode + "  text = " + text);
        setState(stateSuccess);
        if (null != listener) {
            listener.onError(null, errorCode, text);
        }
        fireDone();
    }


    public final void setState(int state) {
        this.state = state;
    }


    public void setListener(SynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the param keyed "acoustics.conf"; when it is missing or empty, the key string itself
     * is used as the path, and the result is cached in the field.
     */
    public String getAcousticsConfPath() {
        acousticsConfPath = (String) config.getParams().get("acoustics.conf");
        if (TextUtils.isEmpty(acousticsConfPath)) {
            acousticsConfPath = "acoustics.conf";
        }
        return acousticsConfPath;
    }

    /**
     * Besides caching the path, this writes the global SpeechConstants.TTS_SPEECH_PATH, which
     * engineInit logs before starting the engine.
     */
    public String getSpeechDataPath() {
        speechDataPath = (String) config.getParams().get("/tts/speech_chn_didi");
        if (TextUtils.isEmpty(speechDataPath)) {
            speechDataPath = "/tts/speech_chn_didi";
            SpeechConstants.TTS_SPEECH_PATH = "/tts/speech_chn_didi";
        } else {
            SpeechConstants.TTS_SPEECH_PATH = speechDataPath;
            SpeechLogger.logD("mTTSSpeechDataFilePath==" + speechDataPath);
        }
        return speechDataPath;
    }

    /**
     * Same fallback as the other path getters: an empty or missing param yields the key string as
     * the path.
     */
    public String getTextDataPath() {
        textDataPath = (String) config.getParams().get("/tts/text_hts_didi.dat");
        if (TextUtils.isEmpty(textDataPath)) {
            textDataPath = "/tts/text_hts_didi.dat";
        }
        return textDataPath;
    }

    /**
     * 重新加载指定路径的模型
     *
     * @param keyCode 模型路径
     * @return 引擎返回码，出现 UnsatisfiedLinkError 时为 -1
     */
    public int refreshModel(String keyCode) {
        // Stays -1 when the native call throws UnsatisfiedLinkError, so callers see -1 rather than
        // an error.
        int state = -1;
        try {
            state = SynthesizerEngineProxy.getInstance().refreshModel(engineHandle[0], keyCode, "");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Both files are checked on every call, even when the first already failed; any nonzero status
     * from either counts as a checksum error.
     */
    public final boolean hasMd5Error(String text, String speech) {
        int text_md5State = SynthesizerEngineProxy.getInstance().checkModelMd5(text);
        int speech_md5State = SynthesizerEngineProxy.getInstance().checkModelMd5(speech);
        return text_md5State != 0 || speech_md5State != 0;
    }

    /**
     * Each reporter below builds one event with its own id plus the error code and model type.
     */
    public final void reportMd5Error(int errorCode, String modelType) {
        EventReporter.report(
                new OmegaEventData.Builder()
                        .setEventId("event_tts_start_error_MD5")
                        .putParam("code", errorCode)
                        .putParam("model_type", modelType)
                        .build()
        );
    }

    public final void reportParamError(int errorCode, String modelType) {
        EventReporter.report(
                new OmegaEventData.Builder()
                        .setEventId("event_tts_param_error")
                        .putParam("code", errorCode)
                        .putParam("model_type", modelType)
                        .build()
        );
    }

    public final void reportStartError(int errorCode, String modelType, String speakerType) {
        EventReporter.report(
                new OmegaEventData.Builder()
                        .setEventId("event_tts_start_error")
                        .putParam("code", errorCode)
                        .putParam("model_type", modelType)
                        .putParam("speakerType", speakerType)
                        .build()
        );
    }

    /**
     * Uses the modelType field at the moment of the call, which init sets before reporting.
     */
    public final void reportStartOk() {
        EventReporter.report(
                new OmegaEventData.Builder()
                        .setEventId("event_tts_start_ok")
                        .putParam("model_type", modelType)
                        .build()
        );
    }

    private void onEventStopTTSEngineFailed(int errCode) {
        EventReporter.report(new OmegaEventData.Builder().setEventId("event_tts_stop_error").putParam("code", errCode).putParam("model_type", modelType).build());
    }

    /**
     * Marks the task failed, notifies the listener and fires done, in that order.
     */
    public final void onError(int errorCode, String text) {
        SpeechLogger.logE("   onError  errorCode =  " + errorCode + "  text = " + text);
        setState(stateFailed);

        if (null != listener) {
            listener.onError(null, errorCode, text);
        }
        fireDone();

        // For code 1004, when the remote toggle allows it, the cached speech and text paths are
        // replaced with the names that Utils.getFileName resolves.
        if (errorCode == 1004) {
            boolean supportReTry = Apollo.getToggle("Android_tts_handle").allow();
            if (supportReTry) {
                speechDataPath = Utils.getFileName(context, SpeechConstants.TTS_SPEECH_MODLE);
                textDataPath = Utils.getFileName(context, SpeechConstants.TTS_TEXT_MODLE);
            }

        }
    }

    public final void fireDone() {
        if (null != doneListener) {
            doneListener.onDone();
        }
    }

    /**
     * The native init fills engineHandle[0]. The handle is saved to shared preferences whatever
     * code comes back, and the elapsed time is logged.
     */
    public final int engineInit(String textData, String speechData, String localVoiceModleDir, String acousticsConfPath) {
        SpeechLogger.logD("TTS_SPEECH_PATH==" + SpeechConstants.TTS_SPEECH_PATH);
        long start = System.currentTimeMillis();

        int code = SynthesizerEngineProxy.getInstance().initEngine(textData, speechData, localVoiceModleDir, engineHandle, acousticsConfPath);
        SharePreferencesUtils.setTTsHandle(context, engineHandle[0]);
        SpeechLogger.logD("Init time is: " + (System.currentTimeMillis() - start) + "ms");
        return code;
    }

    /**
     * Returns 0 on success. 2010 (checksum), 2014 (native library not linked) and 1007 (any other
     * throwable) are returned as they are, while nonzero engine codes go through translateError
     * first.
     */
    public final int initEngine() {
        if (config == null) {
            return stateError;
        }
        if (engine == null) {
            engine = SynthesizerEngineProxy.getInstance();
        }
        try {
            String textData = getTextDataPath();
            String speech = getSpeechDataPath();
            // No model directory is ever passed to the engine init from here.
            String resPath = null;
            String acousticsConf = getAcousticsConfPath();

            // The getters have already replaced empty fields, so these fallbacks only repeat the
            // same defaults.
            boolean isMd5Error = hasMd5Error(TextUtils.isEmpty(textDataPath) ? "/tts/text_hts_didi.dat" : textDataPath, TextUtils.isEmpty(speechDataPath) ? "/tts/speech_chn_didi" : speechDataPath);
            if (isMd5Error) {
                reportMd5Error(2010, modelType);
                return 2010;
            }
            // Failures are reported as events; a checksum failure returns before the engine is
            // started at all.
            int resultCode = engineInit(textData, speech, resPath, acousticsConf);

            if (resultCode != 0) {
                SpeechLogger.logE("bdTTSEngineInit failed!");
                reportStartError(resultCode, modelType, speakerType);
                return SynthesizerEngineProxy.getInstance().translateError(resultCode);
            } else {
                // After a successful start, parameter 0 is set to 0; a failure here is reported as
                // a param error rather than a start error.
                resultCode = SynthesizerEngineProxy.getInstance().setParam(engineHandle[0], 0, 0L);
                if (resultCode != 0) {
                    reportParamError(resultCode, modelType);
                    return SynthesizerEngineProxy.getInstance().translateError(resultCode);
                } else {
                    return resultCode;
                }
            }
        } catch (UnsatisfiedLinkError e) {
            SpeechLogger.logE("UnsatisfiedLinkError : " + e.getMessage());
            e.printStackTrace();
            reportStartError(2014, modelType, speakerType);
            return 2014;
        } catch (Throwable e) {
            SpeechLogger.logE("UnsatisfiedLinkError : " + e.getMessage());
            e.printStackTrace();
            reportStartError(1007, modelType, speakerType);
            return 1007;
        }
    }

    /**
     * modelType always ends as "tts_hts" whatever the config holds, and an empty speaker falls
     * back to "ttsdefault"; init then starts or restarts the engine.
     */
    public int useDefaultModel(boolean isRefresh) {
        modelType = (String) config.getParams().get("tts_model_type");
        speakerType = (String) config.getParams().get("tts_speaker_type");
        if (TextUtils.isEmpty(speakerType)) {
            speakerType = "ttsdefault";
            modelType = "tts_hts";
        }
        modelType = "tts_hts";
        return init(isRefresh);
    }


    /**
     * Runs the engine work off the calling thread; the caller learns the outcome only through the
     * listeners.
     */
    public void speak(String text, String localVoiceModleDir) {

        setState(stateSpeaking);
        String inputModel = TtsParamConverter.getInstance().ensureModelType((String) config.getParams().get("tts_model_type"));
        String inputSpeaker = TtsParamConverter.getInstance().ensureSpeakerType((String) config.getParams().get("tts_speaker_type"));
        AtomicBoolean switchFlag = new AtomicBoolean(false);
        // If the normalized config values differ from the stored ones, the task is told to restart
        // the engine. Because modelType is forced to "tts_hts" below, later calls compare the
        // config model against "tts_hts".
        if (!TextUtils.equals(inputModel, modelType) || !TextUtils.equals(inputSpeaker, speakerType)) {
            modelType = inputModel;
            speakerType = inputSpeaker;
            switchFlag.set(true);
            SpeechLogger.logD("model switch:" + modelType + ", speaker:" + speakerType);
        }
        // This default is applied after the comparison, so it does not change whether a restart
        // was requested.
        if (TextUtils.isEmpty((CharSequence) config.getParams().get("tts_speaker_type"))) {
            speakerType = "ttsdefault";
            modelType = "tts_hts";
        }
        modelType = "tts_hts";
        // The previous task is not cancelled here; only cancel2 marks the current task as
        // cancelled.
        currentTask = new SynthesisTask(text, localVoiceModleDir, switchFlag.get());
        ThreadPoolUtils.execute(currentTask);
    }

    /**
     * With isRefresh, the engine is torn down and rebuilt. Otherwise an engine already in
     * stateReady is left alone and 0 is returned. After a failure initState stays in stateError,
     * so the next call tries again.
     */
    public synchronized int init(boolean isRefresh) {
        int resultCode = 0;
        if (isRefresh) {
            uninitEngine();
            initState = stateIdle;
        }

        if (initState != stateReady) {
            SynthesizerEngineProxy.getInstance().resetModel(modelType);
            resultCode = initEngine();
            if (resultCode != 0) {
                initState = stateError;
                // onError also fires done, so a failed start ends the task from the listener's
                // point of view.
                onError(resultCode, "");

            } else {
                initState = stateReady;
                reportStartOk();
            }
        }
        return resultCode;
    }

    /**
     * Called once after each outcome: success, error or cancel.
     */
    public interface DoneListener {
        void onDone();
    }

    /**
     * Only marks the task as cancelled and drops the reference. Synthesis already running in the
     * engine is not stopped, but its chunks are then discarded by the task's data listener.
     */
    public void cancel2() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }

        setState(stateCancelled);
    }

    /**
     * Does nothing unless the engine is in stateReady. A nonzero result is reported and logged,
     * but the engine reference and the stored handle are cleared either way.
     */
    public void uninitEngine() {
        if (initState == stateReady) {
            synchronized (this) {
                long time = System.currentTimeMillis();
                int result;
                try {
                    result = SynthesizerEngineProxy.getInstance().uninitEngine(
                            engineHandle[0]);
                    if (result != 0) {
                        onEventStopTTSEngineFailed(result);
                        SpeechLogger.logW("ddTTSEngineUninit ret = " + result);
                    }
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
                long stopStop = System.currentTimeMillis() - time;
                SpeechLogger.logD("UnInit time is: " + stopStop + "ms");
                // Clearing the engine makes any task that starts afterwards cancel itself until
                // initEngine sets the engine again.
                engine = null;
                SharePreferencesUtils.setTTsHandle(context, 0L);

            }
            initState = stateIdle;
        }

    }

    public void setDoneListener(DoneListener callback) {
        this.doneListener = callback;
    }


    public class SynthesisTask implements Runnable {
        public String text;
        public boolean cancelled;
        public int volume;
        public int speed;
        public boolean reset;
        public String modelDir;
        /**
         * nextInt(Integer.MAX_VALUE) gives 0 to MAX_VALUE - 1, so adding 1 keeps ids in
         * 1..MAX_VALUE and never 0, which the data filter treats as matching any task.
         */
        public int taskId = new Random().nextInt(Integer.MAX_VALUE) + 1;

        public SynthesisDataListener dataCallback;

        public SynthesisTask(String text, String modelDir, boolean reset) {
            this.text = text;
            this.modelDir = modelDir;
            this.reset = reset;
            // Android applies this priority to the thread that builds the task, which is the
            // caller of speak, not the pool thread that later runs it.
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            // Drops a chunk, returning -1, when the task is cancelled or the chunk's id is nonzero
            // and not this task's. Example: this task is 42 and a chunk arrives as 7, so it is
            // logged, reported and dropped; a chunk tagged 0 on a live task is forwarded.
            dataCallback = new SynthesisDataListener() {
                @Override
                public int onData(byte[] chunk, int taskId) {
                    // 丢弃已取消任务或其他任务的数据
                    if (cancelled || (taskId != 0 && taskId != SynthesisTask.this.taskId)) {
                        // A cancelled task's own chunks are dropped without an event; only foreign
                        // ids are reported.
                        if (taskId != SynthesisTask.this.taskId) {
                            SpeechLogger.logI("tts_data", "task id=" + taskId + ",target id=" + SynthesisTask.this.taskId);
                            EventReporter.report(new OmegaEventData.Builder()
                                    .setEventId("wyc_tts_cancel_data_bt")
                                    .putParam("text", text)
                                    .putParam("data_path", modelDir)
                                    .putParam("msg", "task id=" + taskId + ",target id=" + SynthesisTask.this.taskId)
                                    .build());
                        }
                        return -1;
                    }
                    getDataCallback(SynthesizerCore.this).onData(chunk, taskId);
                    return 0;
                }
            };
        }


        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            if (getSynthesizer(SynthesizerCore.this) == null) {
                SpeechLogger.logE("mSOSynthesizer released!");
                notifyCancel(SynthesizerCore.this, text);
                return;
            }
            // reset comes from speak's switch check, so a changed model or speaker restarts the
            // engine before synthesis.
            int result = init(reset);
            if (result != 0) {
                // init has already reported the failure through onError.
                return;
            }

            // The listener is registered before the lock is taken, so it is in place before any
            // synthesis starts.
            SynthesizerEngineProxy.getInstance().setDataListener(dataCallback);

            // Locking the core keeps synthesis from overlapping init or uninitEngine. The cancel
            // flag is checked inside the lock, so a cancel made while waiting is reported instead
            // of spoken.
            synchronized (SynthesizerCore.this) {
                if (!cancelled) {
                    applyParams();
                    refreshModelIfNeeded();
                    doSynthesize();

                } else {
                    notifyCancel(SynthesizerCore.this, text);
                }
            }
        }


        /**
         * With no model directory this does nothing. Otherwise the path "/.tts/" plus the
         * directory is reloaded, and the returned code is only logged.
         */
        public final void refreshModelIfNeeded() {

            if (TextUtils.isEmpty(modelDir)) {
                return;
            }
            String model = "/.tts/" + modelDir;
            int refreshModelCode = refreshModel(model);
            SpeechLogger.logD("  refreshModeIfNeed" + "  modelPath = " + model + "     refreshModelCode = " + refreshModelCode);

        }


        /**
         * The task id goes to the engine with the text. Encoding and link failures map to 2013 and
         * 2014, which are not translated.
         */
        public final void doSynthesize() {
            try {
                SpeechLogger.logD("engine start synthesis text: " + text);
                int resultCode = SynthesizerEngineProxy.getInstance().synthesize(getEngineHandle(SynthesizerCore.this)[0], text, taskId);
                onSynthesisResult(resultCode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                notifyError(SynthesizerCore.this, 2013, text);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                notifyError(SynthesizerCore.this, 2014, text);
            }
        }

        /**
         * Volume and speed are sent only when they differ from the last values this task sent. A
         * new task starts both at 0, so every nonzero value is sent once, for example "5" becomes
         * param 1 set to 5, and 0 is never sent.
         */
        public final void applyParams() {
            try {
                if (getConfig(SynthesizerCore.this) != null) {
                    // Only UnsatisfiedLinkError is caught below, so a NumberFormatException from
                    // parseInt leaves applyParams and run.
                    int getVol = Integer.parseInt(TtsParamConverter.getInstance().ensureVolume((String) getConfig(SynthesizerCore.this).getParams().get("vol")));
                    int paramVolumeCode = -1;
                    if (getVol != volume) {
                        volume = getVol;
                        paramVolumeCode = SynthesizerEngineProxy.getInstance().setParam(
                                getEngineHandle(SynthesizerCore.this)[0], 1,
                                volume);
                    }
                    int getSpeed = Integer.parseInt(TtsParamConverter.getInstance().ensureSpeed((String) getConfig(SynthesizerCore.this).getParams().get("spd")));
                    int paramSpeedCode = -1;
                    if (getSpeed != speed) {
                        speed = getSpeed;
                        paramSpeedCode = SynthesizerEngineProxy.getInstance()
                                .setParam(getEngineHandle(SynthesizerCore.this)[0], 2, speed);
                    }

                    int paramENCode = -1;
                    String lan = (String) getConfig(SynthesizerCore.this).getParams().get("lan");
                    // Only "EN" sets param 3 to 2; for any other language no call is made, and the
                    // logged code is the speed code.
                    if ("EN".equals(lan)) {
                        paramENCode = SynthesizerEngineProxy.getInstance()
                                .setParam(getEngineHandle(SynthesizerCore.this)[0], 3, 2L);
                    } else {
                        paramENCode = paramSpeedCode;
                    }

                    SpeechLogger.logD("bdTTSSetParam:  paramVolumeCode = " + paramVolumeCode + " paramSpeedCode = " + paramENCode);
                }

            } catch (UnsatisfiedLinkError e) {
                SpeechLogger.logE("UnsatisfiedLinkError occured! cannot recover.");
            }
        }

        /**
         * Success always reports code 0, and an engine failure is translated before it reaches
         * onError.
         */
        public final void onSynthesisResult(int resultCode) {
            if (resultCode == 0) {
                notifySuccess(SynthesizerCore.this, 0, text);
            } else {
                SpeechLogger.logE("bdTTSSessionSynthesis failed!");
                notifyError(SynthesizerCore.this, SynthesizerEngineProxy.getInstance().translateError(resultCode), text);
            }
        }
    }


    /**
     * Static helpers through which the inner task reaches the core's callbacks and fields.
     */
    public static void notifyCancel(SynthesizerCore core, String text) {
        core.onCancelSynthesize(text);
    }

    public static void notifyError(SynthesizerCore core, int errorCode, String text) {
        core.onError(errorCode, text);
    }

    public static void notifySuccess(SynthesizerCore core, int errroCode, String text) {
        core.onSynthesizeSuccess(errroCode, text);
    }

    public static SynthesisDataListener getDataCallback(SynthesizerCore core) {
        return core.dataCallback;
    }

    public static SynthesizerEngine getSynthesizer(SynthesizerCore core) {
        return core.engine;
    }

    public static long[] getEngineHandle(SynthesizerCore core) {
        return core.engineHandle;
    }

    public static com.didi.speechsynthesizer.config.SynthesizerConfig getConfig(SynthesizerCore core) {
        return core.config;
    }
}
