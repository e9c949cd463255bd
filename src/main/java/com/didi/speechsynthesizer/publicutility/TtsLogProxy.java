/*
 * Holds a single process-wide LogListener that receives TTS log lines; each registration replaces
 * the previous one, and registering null removes it.
 */
package com.didi.speechsynthesizer.publicutility;

public class TtsLogProxy {
    public LogListener logListener = null;

    public interface LogListener {
        void onLog(String tag, String msg);
    }

    public static TtsLogProxy getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The instance is created on the first call to getInstance, through class initialization of
     * this holder.
     */
    public static class InstanceHolder {
        public static final TtsLogProxy instance = new TtsLogProxy();
    }

    public LogListener getLogProxy() {
        return logListener;
    }

    public void registerLogProxy(LogListener l) {
        this.logListener = l;
    }
}
