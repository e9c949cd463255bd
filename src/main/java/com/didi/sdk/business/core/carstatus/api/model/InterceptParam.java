package com.didi.sdk.business.core.carstatus.api.model;

/** An intercept to start: the server's intercept data, the caller's extra for the dialog, and who hears a face check's result. */
public class InterceptParam {
    public InterceptModel model;
    public Object extra;
    public FaceCallback faceCallback;

    public interface FaceCallback {
        void onResult(boolean success);
    }
}
