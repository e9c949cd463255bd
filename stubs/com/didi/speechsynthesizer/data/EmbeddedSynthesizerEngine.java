// Stand-in for the speech SDK's native offline TTS engine (JNI, libddtts): it "synthesizes"
// 16 kHz mono PCM16 silence of 60 ms per character, handed in 100 ms chunks to the data listener;
// the last chunk carries a negative status.
package com.didi.speechsynthesizer.data;

import tts.SynthesisDataListener;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicLong;

public class EmbeddedSynthesizerEngine {
    private static final AtomicLong SESSIONS = new AtomicLong(1);
    private static volatile SynthesisDataListener listener;

    public static int getVersion() { return 1; }

    public static String getModelConfig(String param) { return ""; }

    public static int refresh(long session, String configFilePath) { return 0; }

    public static int ddTTSSynthesis(long session, byte[] text, int length, int delayTime) {
        if (session <= 0) return -1;
        int chars;
        try {
            chars = new String(text, 0, length, "gbk").length();
        } catch (UnsupportedEncodingException e) {
            chars = length;
        }
        int total = chars * 60 * 16 * 2;
        int chunk = 100 * 16 * 2;
        SynthesisDataListener l = listener;
        int index = 0;
        for (int sent = 0; sent < total; sent += chunk) {
            int n = Math.min(chunk, total - sent);
            boolean last = sent + n >= total;
            index++;
            if (l != null && l.onNewData(new byte[n], last ? -index : index) != 0) {
                return 0; // listener asked to stop
            }
        }
        return 0;
    }

    public static int ddTTSSetParam(long session, int param, long value) { return session > 0 ? 0 : -1; }

    public static int ddTTSEngineInit(byte[] resPath, byte[] licensePath, long[] handle) {
        handle[0] = SESSIONS.getAndIncrement();
        return 0;
    }

    public static int ddTTSEngineUninit(long session) { return 0; }

    public static int checkModelMd5(String modelPath) { return 0; }

    public static int ddDoMaininit(String modelPath, long session) { return 0; }

    public static void setOnNewDataListener(SynthesisDataListener l) { listener = l; }

    public static int ddDoMainUninit(long session) { return 0; }

    public static int convertEngineErrorToSDKError(int code) { return code == 0 ? 0 : 2000 + Math.abs(code); }
}
