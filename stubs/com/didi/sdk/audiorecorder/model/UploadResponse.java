// Stands in for the recorder SDK's upload answer (com.didi.sdk.audiorecorder.model.UploadResponse).
package com.didi.sdk.audiorecorder.model;

public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;
}
