package com.didi.sdk.foundation.net;

import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of the app server's answers: errno 0 means success, errmsg says why not.
 */
public class BaseNetResponse {

    @SerializedName("errno")
    public int errno;

    @SerializedName("errmsg")
    public String errmsg;

    public BaseNetResponse() {
    }

    public BaseNetResponse(String errmsg) {
        this.errmsg = errmsg;
    }
}
