/*
 * Rewrites outgoing OkHttp request URLs from https to http when the Apollo check keyed by
 * SWITCH_KEY returns true, and passes every request on to the chain either way.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求url拦截器
 */
public class UrlOkInterceptor implements Interceptor {

    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String SWITCH_KEY = "net_transform_https2http_v2";

    public static String toHttp(String url) {
        if (!TextUtils.isEmpty(url) && url.length() >= 8
                && Apollo.hundredtwelvecyfeocvyw(SWITCH_KEY).hundredtwelveceqkykksf()) {
            return url.replaceFirst(HTTPS_SCHEME, HTTP_SCHEME);
        }
        return url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String finalUrl = toHttp(url);
        // The request is always rebuilt, even when toHttp returned the same URL.
        Request newRequest = request.newBuilder().url(finalUrl).build();
        return chain.proceed(newRequest);
    }
}
