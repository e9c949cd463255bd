package com.didi.sdk.business.audiorecorder.utils;

/**
 * 录音埋点的日志
 */
public final class TrackLogger {
    private TrackLogger() {
    }

    public static void log(String prefix, String msg) {
        AudioUtils.log(prefix, msg);
    }
}
