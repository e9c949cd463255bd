package com.didi.sdk.business.audiorecorder.recorder;

/**
 * 订单录音的状态位
 */
public class RecordState {
    private static final int INITIALIZING = 1;
    private static final int INITIALIZED = 1 << 1;
    private static final int RECORDING = 1 << 2;
    private static final int ORDER_RECORD = 1 << 3;
    private static final int LATEST_ORDER_BLOCKED = 1 << 4;

    private volatile int flags;

    private synchronized void set(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }

    private boolean has(int flag) {
        return (flags & flag) != 0;
    }

    public boolean isInitializing() {
        return has(INITIALIZING);
    }

    public void startInitializing() {
        set(INITIALIZING, true);
    }

    public void clearInitializing() {
        set(INITIALIZING, false);
    }

    public void setInitialized() {
        set(INITIALIZED, true);
    }

    public boolean isInitialized() {
        return has(INITIALIZED);
    }

    public boolean isRecording() {
        return has(RECORDING);
    }

    /**
     * @param orderRecord 是否在录制订单
     */
    public void setRecording(boolean recording, boolean orderRecord) {
        set(RECORDING, recording);
        set(ORDER_RECORD, recording && orderRecord);
    }

    public boolean isOrderRecord() {
        return has(ORDER_RECORD);
    }

    public boolean isLatestOrderAllowed() {
        return !has(LATEST_ORDER_BLOCKED);
    }

    public void setLatestOrderAllowed(boolean allowed) {
        set(LATEST_ORDER_BLOCKED, !allowed);
    }
}
