package com.didi.sdk.business.audiorecorder;

/**
 * 录音埋点的保护开关：对应入口被降级时不再上报
 */
public final class RecordGuard {
    private RecordGuard() {
    }

    public static boolean isBlocked(String cls, String method) {
        return DegradeSwitch.isDegraded(cls, method, false);
    }
}
