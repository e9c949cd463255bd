/*
 * A request interceptor for file calls that adds the shared common parameters and, only while
 * NetConfig.isNeedSign is set, signs the URL. It copies the request into a builder, cuts the
 * sign-parameter path segment out of the URL, decodes its payload, appends a ts parameter and
 * computes a sign with SignUtils.generateSign. Unlike the other interceptors here, the HTTP method
 * is not part of the sign. When signing is off, only the common parameters are added and the URL
 * is left as it was.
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

public class FileRpcInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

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
        if (NetConfig.isNeedSign) {
            String newParam = SignUtils.extractSignParam(url);
            if (!TextUtils.isEmpty(newParam)) {
                // The extracted segment is removed together with its leading slash, so the request
                // goes to the path without it.
                url = url.replace("/" + newParam, "");
            }
            // The payload is the segment minus its SignParam= prefix, URL-decoded; it is one of
            // the inputs to the sign.
            String signStr = URLDecoder.decode(newParam.replace("SignParam=", ""));
            String ts = tsKey + System.currentTimeMillis();
            // Signing happens only once; a URL that already has a ts parameter keeps its existing
            // parameters and URL.
            if (!url.contains("?" + tsKey) && !url.contains("&" + tsKey)) {
                // The separator follows the existing query: for example, "/a?x=1" becomes
                // "/a?x=1&ts=123", while "/a" becomes "/a?ts=123".
                if (url.contains("?")) {
                    url = url + "&" + ts;
                } else {
                    url = url + "?" + ts;
                }
                String sign = SignUtils.generateSign(ts, signStr, NetConfig.isOnline, NetConfig.src);
                Logger.debug(TAG, "FileRpcInterceptor getSign =" + sign);
                // Removing any sign already on the request first leaves exactly one sign
                // parameter, the freshly computed one.
                newBuilder.removeParam(signKey);
                NetConfig.putParam(newBuilder, signKey, sign);
                url = NetConfig.processUrl(url);
                newBuilder.setUrl(url);
            }
        }
        Logger.debug(TAG, "FileRpcInterceptor end url=" + url);

        HttpRequest newRequest = newBuilder.build();
        return rpcChain.proceed(newRequest);
    }
}
