// Stands in for the didichuxing foundation RPC SDK's HTTP request (url and headers).
package com.didichuxing.foundation.net.rpc.http;

import java.util.Collections;
import java.util.Map;

public class HttpRequest {

    private final String url;
    private final Map<String, String> headers;

    public HttpRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public String getUrl() {
        return url;
    }

    public String header(String name) {
        return headers.get(name);
    }
}
