// Stands in for the didichuxing foundation RPC SDK's HTTP client: requests (GET, or the request's method and body) through the added interceptors, over
// HttpURLConnection on a worker thread; a connection failure or an HTTP error status is a failure.
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.didichuxing.foundation.rpc.RpcInterceptor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRpcClient {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-rpc");
        t.setDaemon(true);
        return t;
    });

    private javax.net.ssl.SSLSocketFactory sslSocketFactory;
    private final List<RpcInterceptor<?, ?>> interceptors = new ArrayList<>();

    /** A builder starting from this client's settings. */
    public Builder newBuilder() {
        Builder b = new Builder();
        b.sslSocketFactory = sslSocketFactory;
        b.interceptors.addAll(interceptors);
        return b;
    }

    /** Builds a client; the TLS settings apply to its https connections. */
    public static class Builder {
        private javax.net.ssl.SSLSocketFactory sslSocketFactory;
        private javax.net.ssl.X509TrustManager trustManager;
        private final List<RpcInterceptor<?, ?>> interceptors = new ArrayList<>();

        public Builder addInterceptor(RpcInterceptor<?, ?> interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder setSslConfig(javax.net.ssl.SSLSocketFactory factory, javax.net.ssl.X509TrustManager trustManager) {
            this.sslSocketFactory = factory;
            this.trustManager = trustManager;
            return this;
        }

        public javax.net.ssl.SSLSocketFactory getSslSocketFactory() {
            return sslSocketFactory;
        }

        public javax.net.ssl.X509TrustManager getTrustManager() {
            return trustManager;
        }

        public HttpRpcClient build() {
            HttpRpcClient client = new HttpRpcClient();
            client.sslSocketFactory = sslSocketFactory;
            client.interceptors.addAll(interceptors);
            return client;
        }
    }

    public HttpRpc newRpc(final HttpRpcRequest request) {
        return callback -> WORKERS.execute(() -> {
            try {
                callback.onSuccess(new Chain(0, request).proceed(request));
            } catch (IOException e) {
                callback.onFailure(request, e);
            }
        });
    }

    /** Runs the interceptors in order; the last link makes the HTTP exchange. */
    private final class Chain implements RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse> {
        private final int index;
        private final HttpRpcRequest request;

        Chain(int index, HttpRpcRequest request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public HttpRpcRequest getRequest() {
            return request;
        }

        @Override
        @SuppressWarnings("unchecked")
        public HttpRpcResponse proceed(HttpRpcRequest next) throws IOException {
            if (index < interceptors.size()) {
                RpcInterceptor<HttpRpcRequest, HttpRpcResponse> i =
                        (RpcInterceptor<HttpRpcRequest, HttpRpcResponse>) interceptors.get(index);
                return i.intercept(new Chain(index + 1, next));
            }
            return exchange(next);
        }
    }

    private HttpRpcResponse exchange(HttpRpcRequest request) throws IOException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            if (sslSocketFactory != null && conn instanceof javax.net.ssl.HttpsURLConnection) {
                ((javax.net.ssl.HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }
            conn.setConnectTimeout(15_000);
            conn.setReadTimeout(15_000);
            conn.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.getBody() != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", String.valueOf(request.getBody().getContentType()));
                try (java.io.OutputStream out = conn.getOutputStream()) {
                    out.write(request.getBody().getContent());
                }
            }
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + request.getUrl());
            }
            byte[] bytes = new com.didichuxing.foundation.io.ByteArrayDeserializer().deserialize(conn.getInputStream());
            return new HttpRpcResponse(code, new java.io.ByteArrayInputStream(bytes));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
