package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * Whether the locations currently given out are of low confidence (set by the fusion engine).
 */
public class DIDILocationLowConfidenceHelper {
    private static final DIDILocationLowConfidenceHelper INSTANCE = new DIDILocationLowConfidenceHelper();
    private volatile boolean lowConfidence;

    public static DIDILocationLowConfidenceHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLowConfidence() {
        return lowConfidence;
    }

    public void setLowConfidence(boolean lowConfidence) {
        this.lowConfidence = lowConfidence;
    }
}
