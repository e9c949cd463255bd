package com.didi.speechsynthesizer.publicutility;

/** An error reported by the speech synthesizer: SDK code and description. */
public class SpeechError {
    public final int errorCode;
    public final String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return "SpeechError{" + errorCode + ", " + errorDescription + "}";
    }
}
