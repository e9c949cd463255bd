// Stand-in for the speech resource SDK's assistant resource record (com.didi.speech.res.store.AssistantRes): where a wake-up/ASR model file lives.
package com.didi.speech.res.store;

public class AssistantRes {
    public final String resType;
    public final String path;

    public AssistantRes(String resType, String path) {
        this.resType = resType;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
