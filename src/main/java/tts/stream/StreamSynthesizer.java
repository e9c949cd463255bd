/*
 * Drives a StreamEngine and turns its streamed audio into a playable StreamBufferCache. Callers
 * set taskId and then speak. The engine calls back onSynthesisData with audio tagged by task,
 * which is checked against the current taskId, passed to the listener converted to 16 kHz, and
 * written unconverted into the buffer. When the engine reports finish, the buffer is marked
 * finished, which flushes its partial tail so the player can drain to isLast. A non-append speak
 * clears the buffer first, while an append keeps queued audio and reopens the buffer.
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
import app.tts2.StreamEngine;

import tts.SynthesisDataListener;
import tts.SynthesizerEngineProxy;

public class StreamSynthesizer implements SynthesisDataListener, AudioPlayer, Synthesizer {

    public final StreamEngine engine;
    public SynthesizerListener callback;
    public boolean autoPlay;

    //流数据
    public final AudioPlayer streamBuffer;
    public int taskId;
    public ResampleJni resampler;
    public final int[] resampleStatus = new int[1];

    public StreamSynthesizer(Context context, SynthesizerConfig config) {
        this.streamBuffer = new StreamBufferCache();
        this.engine = new StreamEngine(context, config, this);
        this.engine.setFinishListener(new StreamEngine.FinishListener() {
            @Override
            public void onFinish() {
                SpeechLogger.logD("------  onFinish  receive ---------");
                // setFinished(true) on the StreamBufferCache flushes leftover bytes as a final
                // short chunk, after which isLast can turn true.
                getStreamBuffer(StreamSynthesizer.this).setFinished(true);
            }
        });

    }

    private int getSampleRate() {
        return SynthesizerEngineProxy.getInstance().getSampleRate();
    }

    private byte[] resample(byte[] audioData) {
        final int sampleRate = getSampleRate();
        // At 16000 Hz the input array itself is returned. At any other rate the converter is built
        // as 24000 to 16000, so a 6000-byte block becomes 4000 bytes.
        if (sampleRate == 16000) {
            return audioData;
        }
        if (resampler == null) {
            resampler = new ResampleJni(24000, 16000);

        }
        final int remainLength = audioData.length;
        final byte[] temp = new byte[(int) Math.ceil(remainLength * 0.6666666666666666)];

        resampler.resample(audioData, audioData.length, temp, resampleStatus);
        return temp;
    }


    @Override
    public void cancel() {
        // Stops the engine before clearing the buffer, its chunks, its tail and its counters.
        this.engine.cancel();
        this.streamBuffer.stop();
        SpeechLogger.logD("  ----------stream data cancel---------  ");
    }


    @Override
    public void stop() {
        this.streamBuffer.stop();
    }

    @Override
    public void setParam(int type) {
        this.engine.setParam(type);
    }

    @Override
    public void cancelSession(String sessionId, String syncId) {

    }


    public static AudioPlayer getStreamBuffer(StreamSynthesizer synthesizer) {
        return synthesizer.streamBuffer;
    }


    @Override
    public int getErrorCode(String sessionId) {
        return 0;
    }

    @Override
    public boolean isLast() {
        return this.streamBuffer.isLast();
    }

    @Override
    public void setFinished(boolean last) {
        this.streamBuffer.setFinished(last);
        SpeechLogger.logD("stream set last data=" + last);
    }

    @Override
    public void writeAudio(byte[] buffer) {
        this.streamBuffer.writeAudio(buffer);
    }

    @Override
    public AudioChunk nextChunk() {
        return this.streamBuffer.nextChunk();
    }

    @Override
    public boolean hasNext() {
        return this.streamBuffer.hasNext();
    }

    @Override
    public int getStatus(boolean clientAction) {
        return 0;
    }

    @Override
    public void setListener(SynthesizerListener listener) {
        this.callback = listener;
        this.engine.setListener(listener);
    }

    public void setVoice(String voiceName) {
        // Uses whatever taskId is current at the time of the call.
        this.engine.setVoice(voiceName, this.taskId);
    }


    @Override
    public int getType() {
        return 4;
    }

    @Override
    public AudioPlayer getPlayer() {
        return this;
    }

    @Override
    public void speakWithOptions(String text, boolean append, String voiceName, String sessionId, String syncId) {

        // A new utterance clears queued chunks, the pending tail and the counters, so earlier
        // audio is not played.
        if (!append) {
            this.streamBuffer.stop();
        } else {
            // An append clears the finished flag so isLast stays false until the engine finishes
            // again, while queued audio and counters are kept.
            this.streamBuffer.setFinished(false);
        }
        SpeechLogger.logD("tts stream data startSynthesize isAppend=" + append + ", taskId=" + this.taskId + ", sessionId=" + sessionId + ", uid=" + syncId);
        // The voiceName argument is not passed on; the engine receives the current taskId instead.
        this.engine.speak(text, taskId, sessionId, syncId);

    }

    @Override
    public void speakInner(String text, boolean isAppend, String useSessionId) {
        SpeechLogger.logD("tts stream server inner");
        // Passes useSessionId as the session id, with no voice name and no sync id.
        this.speakWithOptions(text, isAppend, null, useSessionId, null);
    }


    @Override
    public void reset() {
        this.streamBuffer.reset();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void onDataEnd() {

    }

    @Override
    public int onSynthesisData(byte[] audioData, int taskId) {

        // Task 0 is always accepted, and any other id must match the current one. With taskId 5,
        // data tagged 3 is dropped, while data tagged 0 or 5 is kept.
        if (taskId != 0 && taskId != this.taskId) {
            SpeechLogger.logD("tts stream discard data due to taskId mismatch: received=" + taskId
                    + ", current=" + this.taskId);
            return 0;
        }

        SynthesizerListener listener = this.callback;
        if (listener != null) {
            //均转换为16K
            byte[] data = resample(audioData);
            listener.onAudioData(null, data, false, taskId);
        }

        // The buffer receives the original bytes, whether or not a listener is set, and splits
        // them into CHUNK_SIZE chunks.
        this.streamBuffer.writeAudio(audioData);
        return 0;
    }

    public void setTaskId(int taskId) {
        // Once changed, later data tagged with an earlier nonzero id is dropped in
        // onSynthesisData.
        this.taskId = taskId;
        SpeechLogger.logD("tts stream data set taskId: " + taskId);
    }

}
