// Stands in for the didichuxing foundation RPC SDK's HTTP response (status, headers, body).
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public class HttpResponse {

    private final HttpRequest request;
    private final int status;
    private final Map<String, String> headers;
    private final Body body;

    public HttpResponse(HttpRequest request, int status, Map<String, String> headers, InputStream content) {
        this.request = request;
        this.status = status;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.body = new Body(content);
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public Body body() {
        return body;
    }

    public static class Body {
        private final InputStream content;

        Body(InputStream content) {
            this.content = content;
        }

        public InputStream getContent() {
            return content;
        }

        public void close() {
            if (content == null) {
                return;
            }
            try {
                content.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
    }
}
