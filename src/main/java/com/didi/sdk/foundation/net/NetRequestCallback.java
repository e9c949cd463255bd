package com.didi.sdk.foundation.net;

/**
 * Result of a request sent through {@link NetRequestManager}; T is the type the answer is parsed into.
 */
public interface NetRequestCallback<T> {

    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
