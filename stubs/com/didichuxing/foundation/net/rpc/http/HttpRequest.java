// Stands in for the didichuxing foundation RPC SDK's HTTP request (url and headers).
package com.didichuxing.foundation.net.rpc.http;

import java.util.Collections;
import java.util.LinkedHashMap;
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

    /** GET unless built with another method. */
    public String getMethod() {
        return method;
    }

    private String method = "GET";

    /** A builder holding this request's url, method and headers; added parameters go into the query. */
    public Builder toBuilder() {
        Builder b = new Builder();
        b.url = url;
        b.method = method;
        b.headers.putAll(headers);
        return b;
    }

    public static class Builder extends hundredtwelveuftipqrm_2.hundredtwelvekahbzuery_2 {
        private String url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        @Override
        public Builder hundredtwelvecovhsmf(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder addParam(String name, String value) {
            return hundredtwelvecovhsmf(name, value);
        }

        public Builder removeParam(String name) {
            params.remove(name);
            return this;
        }

        public HttpRequest build() {
            StringBuilder full = new StringBuilder(url);
            for (Map.Entry<String, String> p : params.entrySet()) {
                full.append(full.indexOf("?") < 0 ? '?' : '&');
                try {
                    full.append(java.net.URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                            .append(java.net.URLEncoder.encode(p.getValue(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            HttpRequest request = new HttpRequest(full.toString(), headers);
            request.method = method;
            return request;
        }
    }
}
