/*
 * Adds a generic payload of type T to the status, message and error envelope.
 */
package com.didi.drivingrecorder.net.http;

public class DataResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
