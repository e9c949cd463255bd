// Stand-in for the speech resource SDK's TTS resource record (com.didi.speech.res.store.TTSRes): where a TTS model file lives.
package com.didi.speech.res.store;

public class TTSRes {
    public final String resType;
    public final String path;

    public TTSRes(String resType, String path) {
        this.resType = resType;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
