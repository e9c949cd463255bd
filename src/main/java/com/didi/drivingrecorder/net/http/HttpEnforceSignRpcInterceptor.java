/*
 * An interceptor that signs every request whether or not NetConfig.isNeedSign is set. It adds the
 * common parameters, strips the sign-parameter segment from the URL, appends ts, and signs with
 * the HTTP method included. When the global flag is off, it also marks the request with
 * signVersion 2.0. It then rewrites src to NetConfig.src before rebuilding the request.
 */
package com.didi.drivingrecorder.net.http;

import android.text.TextUtils;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.net.URLDecoder;

import util.Logger;

import app.net.NetConfig;
import network.SignUtils;

public class HttpEnforceSignRpcInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

    private static final String TAG = "xc";
    public final String signKey = "sign";
    public final String tsKey = "ts=";

    @Override
    public HttpResponse intercept(RpcChain<HttpRequest, HttpResponse> rpcChain) throws IOException {
        HttpRequest.Builder newBuilder = rpcChain.getRequest().toBuilder();
        //新增公参.
        NetConfig.fillCommonParams(newBuilder);

        String url = rpcChain.getRequest().getUrl();

        //开始签名
        String newParam = SignUtils.extractSignParam(url);
        if (!TextUtils.isEmpty(newParam)) {
            url = url.replace("/" + newParam, "");
        }
        String signStr = URLDecoder.decode(newParam.replace("SignParam=", ""));
        String ts = tsKey + System.currentTimeMillis();
        // If the URL already carries ts, nothing in this block runs: no sign, no signVersion, no
        // src reset. The builder then keeps the request's original URL, and the stripped url
        // appears only in the log.
        if (!url.contains("?" + tsKey) && !url.contains("&" + tsKey)) {
            if (url.contains("?")) {
                url = url + "&" + ts;
            } else {
                url = url + "?" + ts;
            }
            // The sign covers the ts string, the decoded payload, the request's HTTP method, the
            // online flag and src.
            String sign = SignUtils.generateSignWithMethod(ts, signStr, rpcChain.getRequest().getMethod(), NetConfig.isOnline, NetConfig.src);
            Logger.debug(TAG, "HttpRpcInterceptor getSign =" + sign);
            newBuilder.removeParam(signKey);
            NetConfig.putParam(newBuilder, signKey, sign);
            // signVersion is added only when the global flag is off.
            if(!NetConfig.isNeedSign) {
                NetConfig.putParam(newBuilder, "signVersion", "2.0");
            }
            // Removing before adding leaves a single src parameter equal to NetConfig.src,
            // replacing any value from the request or the common parameters.
            newBuilder.removeParam("src");
            newBuilder.addParam("src", NetConfig.src);
            url = NetConfig.processUrl(url);
            newBuilder.setUrl(url);
        }
        Logger.debug(TAG, "HttpRpcInterceptor end url=" + url);

        HttpRequest newRequest = newBuilder.build();
        return rpcChain.proceed(newRequest);
    }
}
