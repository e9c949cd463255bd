/*
 * Gson maps the snake_case keys of an upload response onto these fields through @SerializedName.
 * Every field except cipherVersion is held as a String, so numeric or time values come through as
 * text and any conversion is left to callers. A key missing from the JSON leaves its String field
 * null and cipherVersion at 0. Getters and setters only read and write the fields.
 */
package com.didi.drivingrecorder.net.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 礼包上传接口部分返回数据结构。
 */
public class GiftUploadResponse implements Serializable {

    @SerializedName("message")
    private String message;
    /**
     * error_code and status_code are separate keys, and both are kept as strings rather than
     * numbers.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("resource_key")
    private String resourceKey;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("status_code")
    private String statusCode;
    /**
     * The size arrives as text; nothing in this class parses it.
     */
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("md5")
    private String md5;
    @SerializedName("creation_time")
    private String creationTime;
    /**
     * status is a third key, distinct from status_code, and it is also a string.
     */
    @SerializedName("status")
    private String status;
    /**
     * Unlike the other keys, this one is camelCase in the JSON, and it is the only field read as
     * an int.
     */
    @SerializedName("cipherVersion")
    private int cipherVersion;

    public int getCipherVersion() {
        return cipherVersion;
    }

    public void setCipherVersion(int cipherVersion) {
        this.cipherVersion = cipherVersion;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getMessage() {
        return message;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
