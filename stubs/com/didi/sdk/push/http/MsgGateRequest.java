// Stands in for the push SDK's message-gate request (com.didi.sdk.push.http.MsgGateRequest):
// holds the message gate host the SDK talks to.
package com.didi.sdk.push.http;

public final class MsgGateRequest {
    private static volatile String host;

    private MsgGateRequest() {
    }

    public static void setHost(String newHost) {
        host = newHost;
    }

    public static String getHost() {
        return host;
    }
}
