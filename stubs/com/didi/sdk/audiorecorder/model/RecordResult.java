// Stands in for the recorder SDK's record of one uploaded recording
// (com.didi.sdk.audiorecorder.model.RecordResult).
package com.didi.sdk.audiorecorder.model;

public class RecordResult {
    private final String orderId;
    private final long startTime;
    private final long endTime;
    private final int fileSize;
    private final int voiceLength;
    private final int retryCount;

    public RecordResult(String orderId, long startTime, long endTime, int fileSize, int voiceLength, int retryCount) {
        this.orderId = orderId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fileSize = fileSize;
        this.voiceLength = voiceLength;
        this.retryCount = retryCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
