package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The serving page's status message ("dGetMsgBox", or push 35): the latest message of an order. */
public class MsgBoxData extends BaseNetResponse {
    @SerializedName("data")
    public GetMsgBox data;

    public static class GetMsgBox implements Serializable {
        /** The order status the message belongs to; a message never replaces one of a later status. */
        @SerializedName("status")
        public int status;
    }
}
