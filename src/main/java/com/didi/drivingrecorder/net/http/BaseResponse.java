/*
 * A serializable response envelope with an integer status, a message and an error string, exposed
 * through plain getters and setters; DataResponse extends it with a typed payload.
 */
package com.didi.drivingrecorder.net.http;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    private int status;
    private String message;
    private String error;

    public String getError() {
        return error;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
