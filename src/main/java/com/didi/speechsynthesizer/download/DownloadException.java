/*
 * Checked exception for download failures that carries an integer error code and a message
 * alongside the usual cause.
 */
package com.didi.speechsynthesizer.download;

/**
 * 下载异常
 */
public class DownloadException extends Exception {

    /**
     * Stays 0 when a constructor without an errorCode argument is used, so 0 cannot be told apart
     * from an unset code.
     */
    private int errorCode;
    /**
     * Kept separately from getMessage(): the cause-only constructors leave it null, even though
     * Throwable builds its own message from the cause.
     */
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DownloadException() {
    }

    public DownloadException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public DownloadException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public DownloadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public DownloadException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorMessage = errorMessage;
    }

    public DownloadException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public DownloadException(Throwable cause) {
        super(cause);
    }
}
