package com.didi.speechsynthesizer;

import android.content.Context;

import com.didi.speechsynthesizer.publicutility.SpeechError;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import audio.AudioPlayer;
import tts.EmbeddedEngine;
import tts.SynthesizerEngine;
import tts.SynthesizerEngineProxy;
import tts.SynthesizerSettings;

/**
 * Offline synthesizer: one task at a time, text -> SynthesizerEngineProxy (embedded engine) ->
 * PCM played by audio.AudioPlayer, events to the task's listener.
 */
public class SpeechSynthesizer {
    public static final int ERR_ENGINE_IS_BUSY_NOW = 2003;
    public static final int ERR_TEXT_EMPTY = 2001;
    public static final int ERR_ENGINE_INIT = 2004;

    private final Context context;
    private final SpeechSynthesizerListener defaultListener;
    private final Map<String, Object> params = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final SynthesizerEngine engine = SynthesizerEngineProxy.getInstance();
    private final long[] handle = new long[1];
    private volatile boolean playing;
    private volatile boolean cancelled;

    private SpeechSynthesizer(Context context, SpeechSynthesizerListener listener) {
        this.context = context.getApplicationContext();
        this.defaultListener = listener;
    }

    public static SpeechSynthesizer newInstance(int type, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
        if ("vol".equals(key)) {
            SynthesizerSettings.getInstance().setVolume(value);
        } else if ("spd".equals(key)) {
            SynthesizerSettings.getInstance().setSpeed(value);
        }
    }

    public void setParam(String key, int value) {
        params.put(key, value);
    }

    public boolean isPlaying() {
        return playing;
    }

    public synchronized int initEngine() {
        if (handle[0] != 0) {
            return 0;
        }
        Object res = params.get("/tts/speech_chn_didi");
        Object text = params.get("/tts/text_hts_didi.dat");
        int code = engine.initEngine(res == null ? null : res.toString(), text == null ? null : text.toString(),
                null, handle, null);
        SpeechLogger.logD("initEngine code=" + code + " handle=" + handle[0]);
        return code;
    }

    public int synthesizeAndSpeak(String text, boolean speak, SpeechSynthesizerListener listener) {
        return start(text, speak, listener);
    }

    /** Domain texts (fixed sentences) go the same way as others in the offline engine. */
    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return start(text, true, listener);
    }

    private synchronized int start(String text, boolean speak, SpeechSynthesizerListener l) {
        if (text == null || text.isEmpty()) {
            return ERR_TEXT_EMPTY;
        }
        if (playing) {
            return ERR_ENGINE_IS_BUSY_NOW;
        }
        if (initEngine() != 0) {
            return ERR_ENGINE_INIT;
        }
        final SpeechSynthesizerListener listener = l != null ? l : defaultListener;
        playing = true;
        cancelled = false;
        worker.execute(() -> run(text, speak, listener));
        return 0;
    }

    private void run(String text, boolean speak, SpeechSynthesizerListener listener) {
        Object stream = params.get("param_stream_type");
        AudioPlayer player = speak ? new AudioPlayer(stream instanceof Integer ? (Integer) stream : 3,
                engine.getSampleRate()) : null;
        listener.onStartWorking(this);
        listener.onSpeechStart(this);
        int code;
        try {
            if (player != null) player.play();
            engine.setOnNewDataListener((data, status) -> {
                if (cancelled) return 1;
                if (player != null) player.write(data);
                listener.onNewDataArrive(this, data, status < 0);
                listener.onSpeechProgressChanged(this, data, data.length);
                return 0;
            });
            code = engine.synthesize(handle[0], EmbeddedEngine.applyBadCaseToggle(text), 0);
        } catch (Exception e) {
            code = -1;
            SpeechLogger.logE("synthesize failed " + e);
        } finally {
            engine.setOnNewDataListener(null);
            if (player != null) {
                player.stop();
                player.release();
            }
            playing = false;
        }
        if (cancelled) {
            listener.onCancel(this);
        } else if (code != 0) {
            listener.onError(this, new SpeechError(engine.convertEngineErrorToSDKError(code), "synthesize failed"));
        } else {
            listener.onSynthesizeFinish(this);
            listener.onSpeechFinish(this);
        }
    }

    /** Stops the running task; waits (up to 1 s) until the engine is free again. */
    public void cancel() {
        cancelled = true;
        for (int i = 0; i < 200 && playing; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void releaseSynthesizer() {
        cancel();
        if (handle[0] != 0) {
            engine.uninitEngine(handle[0]);
            handle[0] = 0;
        }
    }
}
