package com.didi.sdk.foundation.net.core;

import com.didi.map.nettransformation.UrlOkInterceptor;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests with OkHttp; answers arrive on OkHttp's thread.
 */
public class NetRequestClient {

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new UrlOkInterceptor())
            .build();

    /** Enqueues the request; the returned call is the request's tag for cancelling. */
    public Call enqueue(Request request, final Callback callback) {
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The callback parses the body before returning, so the response can be released here.
                try {
                    callback.onResponse(call, response);
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }
        });
        return call;
    }

    /**
     * Answer of a request, from the RPC client (HttpRequest/HttpResponse) or from OkHttp (Call/Response).
     */
    public abstract static class Callback {

        public abstract void onSuccess(HttpResponse response);

        public abstract void onFailure(HttpRequest request, IOException e);

        public abstract void onResponse(Call call, Response response);

        public abstract void onFailure(Call call, IOException e);
    }
}
