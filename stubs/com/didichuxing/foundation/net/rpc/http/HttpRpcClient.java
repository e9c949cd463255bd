// Stands in for the didichuxing foundation RPC SDK's HTTP client: GET requests over
// HttpURLConnection on a worker thread; a connection failure or an HTTP error status is a failure.
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRpcClient {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-rpc");
        t.setDaemon(true);
        return t;
    });

    private javax.net.ssl.SSLSocketFactory sslSocketFactory;

    /** A builder starting from this client's settings. */
    public Builder newBuilder() {
        Builder b = new Builder();
        b.sslSocketFactory = sslSocketFactory;
        return b;
    }

    /** Builds a client; the TLS settings apply to its https connections. */
    public static class Builder {
        private javax.net.ssl.SSLSocketFactory sslSocketFactory;
        private javax.net.ssl.X509TrustManager trustManager;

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
            return client;
        }
    }

    public HttpRpc newRpc(final HttpRpcRequest request) {
        return callback -> WORKERS.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                if (sslSocketFactory != null && conn instanceof javax.net.ssl.HttpsURLConnection) {
                    ((javax.net.ssl.HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                }
                conn.setConnectTimeout(15_000);
                conn.setReadTimeout(15_000);
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                int code = conn.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + request.getUrl());
                }
                callback.onSuccess(new HttpRpcResponse(code, conn.getInputStream()));
            } catch (IOException e) {
                callback.onFailure(request, e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }
}
