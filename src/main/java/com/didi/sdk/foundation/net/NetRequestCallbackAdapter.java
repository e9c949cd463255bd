package com.didi.sdk.foundation.net;

/**
 * {@link NetRequestCallback} with empty methods, for callers that handle only one of them.
 */
public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {

    @Override
    public void onReceiveResponse(String id, T response) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
    }
}
