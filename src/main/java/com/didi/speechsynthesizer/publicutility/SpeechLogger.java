package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

/**
 * Speech SDK log: prints and hands each line to the registered TtsLogProxy listener.
 */
public class SpeechLogger {
    public static final String TAG = "SpeechSynthesizer";

    public static void logD(String msg) {
        logD(TAG, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        forward(tag, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
        forward(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
        forward(TAG, msg);
    }

    public static void logV(String msg) {
        Log.v(TAG, String.valueOf(msg));
        forward(TAG, msg);
    }

    public static void logW(String msg) {
        Log.w(TAG, String.valueOf(msg));
        forward(TAG, msg);
    }

    private static void forward(String tag, String msg) {
        TtsLogProxy.LogListener l = TtsLogProxy.getInstance().getLogProxy();
        if (l != null) {
            l.onLog(tag, msg);
        }
    }
}
