/*
 * Adapts a SynthesizerCore engine to the Synthesizer and AudioPlayer interfaces, and receives the
 * engine's audio through SynthesisDataListener. Each block of synthesized audio goes two ways in
 * onSynthesisData. A copy goes to the registered listener, converted to 16 kHz when the engine
 * rate differs. The unconverted bytes go into a StreamDataQueue, which the player drains with
 * nextChunk. Playback calls such as stop, reset, isLast and setFinished are forwarded to that
 * queue, and the engine's done callback marks the queue finished.
 */
package tts.stream;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.xiaoju.didispeech.jni.ResampleJni;

import app.tts2.AudioPlayer;
import app.tts2.Synthesizer;
import app.tts2.SynthesizerListener;
import app.tts2.AudioChunk;
import app.tts2.SynthesizerCore;

import tts.SynthesisDataListener;
import tts.SynthesizerEngineProxy;

/**
 * 云端音频合成客户端
 */
public class CloudSynthesizer implements Synthesizer, AudioPlayer, SynthesisDataListener {

    public SynthesizerCore engine;
    public SynthesizerListener callback;
    public boolean autoPlay;
    public ResampleJni resampler;
    public final int[] resampleStatus = new int[1];

    public CloudSynthesizer(Context context, SynthesizerConfig config) {
        // The engine is given this object as its data listener, so synthesized audio comes back
        // through onSynthesisData.
        this.engine = new SynthesizerCore(context, config, this);
        this.engine.setDoneListener(new SynthesizerCore.DoneListener() {
            @Override
            public void onDone() {
                // Marking the queue finished lets isLast turn true once the player has taken every
                // queued chunk. streamBuffer is already set here because field initializers run
                // before the constructor body.
                getStreamBuffer(CloudSynthesizer.this).setFinished(true);
            }
        });
    }

    public static AudioPlayer getStreamBuffer(CloudSynthesizer synthesizer) {
        return synthesizer.streamBuffer;
    }

    @Override
    public void cancel() {
        // Stops the engine first, then clears queued chunks and counters so the next utterance
        // starts again at index 0.
        this.engine.cancel2();
        this.streamBuffer.stop();
        SpeechLogger.logD("  ----------cancel---------  ");
    }


    @Override
    public void stop() {
        this.streamBuffer.stop();
    }

    @Override
    public void setParam(int type) {

    }

    @Override
    public void speakWithOptions(String text, boolean isAppend, String useSessionId, String sessionId, String syncId) {

        // Only the text, the append flag and useSessionId are passed on; sessionId and syncId are
        // not used here.
        speakInner(text, isAppend, useSessionId);

    }

    @Override
    public int getErrorCode(String sessionId) {
        return engine.getErrorCode(sessionId);
    }

    @Override
    public void cancelSession(String sessionId, String syncId) {
        // Clears local audio before cancelling the engine and the session, the reverse of the
        // order used in cancel.
        this.streamBuffer.stop();
        this.engine.cancel2();
        this.engine.cancelSession(sessionId, syncId);
    }

    @Override
    public boolean isLast() {
        return this.streamBuffer.isLast();
    }

    @Override
    public void setFinished(boolean last) {
        this.streamBuffer.setFinished(last);
    }

    @Override
    public void writeAudio(byte[] buffer) {
        this.streamBuffer.writeAudio(buffer);
    }

    /**
     * Each block the engine delivers becomes exactly one chunk in this queue, with no splitting
     * into fixed sizes.
     */
    public AudioPlayer streamBuffer = new StreamDataQueue();

    @Override
    public int getStatus(boolean priority) {
        return this.engine.getStatus(priority);
    }

    @Override
    public void setListener(SynthesizerListener listener) {
        this.callback = listener;
        this.engine.setListener(listener);
    }

    @Override
    public void speakInner(String text, boolean isAppend, String useSessionId) {
    }

    @Override
    public void reset() {
        this.streamBuffer.reset();
    }

    @Override
    public int getType() {
        // Type code 1 identifies this synthesizer, while StreamSynthesizer reports 4.
        return 1;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final int getSampleRate() {
        return SynthesizerEngineProxy.getInstance().getSampleRate();
    }

    /**
     * For any rate other than 16000, the converter is built as 24000 to 16000, so the output holds
     * two thirds of the input bytes, rounded up. For example, 4800 bytes give 3200.
     */
    public final byte[] resample(byte[] audioData) {
        final int sampleRate = getSampleRate();
        if (sampleRate == 16000) {
            return audioData;
        }
        if (resampler == null) {
            // Created on first need and reused for every later block.
            resampler = new ResampleJni(24000, 16000);

        }
        final int remainLength = audioData.length;
        final byte[] temp = new byte[(int) Math.ceil(remainLength * 0.6666666666666666)];
        resampler.resample(audioData, audioData.length, temp, resampleStatus);
        return temp;
    }

    @Override
    public void onDataEnd() {
        SpeechLogger.logD("  ----------releaseSynthesizer---------  ");
        // Stops and clears playback before the engine is released with uninitEngine.
        cancel();
        this.engine.uninitEngine();
    }

    @Override
    public int onSynthesisData(byte[] audioData, int pos) {
        SynthesizerListener listener = this.callback;
        if (listener != null) {
            //均转换为16K
            byte[] data = resample(audioData);
            listener.onAudioData(null, data, false, pos);
        }
        // The queue receives the original bytes, not the resampled copy, so the player gets audio
        // at the engine's own rate whether or not a listener is set.
        this.streamBuffer.writeAudio(audioData);
        return 0;
    }

    @Override
    public AudioPlayer getPlayer() {
        return this;
    }

    @Override
    public AudioChunk nextChunk() {
        return this.streamBuffer.nextChunk();
    }

    @Override
    public boolean hasNext() {
        return this.streamBuffer.hasNext();
    }

}
