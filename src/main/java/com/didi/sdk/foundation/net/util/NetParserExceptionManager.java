package com.didi.sdk.foundation.net.util;

import com.didi.sdk.foundation.net.NetSpiDepsApi;

/**
 * Reports answers that could not be parsed, with the request's url and request id.
 */
public final class NetParserExceptionManager {

    private NetParserExceptionManager() {
    }

    public static void report(String url, String requestId, Throwable error) {
        NetSpiDepsApi.logError("parse failed, url: " + url + ", rid: " + requestId, error);
    }
}
