// Stands in for the didichuxing foundation RPC SDK's HTTP RPC request (url, headers, and a method with an optional body; GET by default).
package com.didichuxing.foundation.net.rpc.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRpcRequest {
    private final String url;
    private final Map<String, String> headers;
    private final com.didichuxing.foundation.net.http.HttpMethod method;
    private final net.body.HttpBody body;

    private HttpRpcRequest(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.method = builder.method;
        this.body = builder.body;
    }

    public com.didichuxing.foundation.net.http.HttpMethod getMethod() {
        return method;
    }

    public net.body.HttpBody getBody() {
        return body;
    }

    /** A builder holding this request's url, headers, method and body. */
    public Builder newBuilder() {
        Builder b = new Builder();
        b.url = url;
        b.headers.putAll(headers);
        b.method = method;
        b.body = body;
        return b;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private com.didichuxing.foundation.net.http.HttpMethod method = com.didichuxing.foundation.net.http.HttpMethod.GET;
        private net.body.HttpBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder setMethod(com.didichuxing.foundation.net.http.HttpMethod method, net.body.HttpBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public HttpRpcRequest build() {
            return new HttpRpcRequest(this);
        }
    }
}
