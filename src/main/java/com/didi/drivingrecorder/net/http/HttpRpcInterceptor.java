/*
 * A request interceptor that adds the shared common parameters and then handles the URL in one of
 * two ways, chosen by NetConfig.isNeedSign. In both branches the sign-parameter path segment is
 * cut out of the URL. With signing on, the decoded segment payload, a fresh ts parameter and the
 * HTTP method feed SignUtils.generateSignWithMethod, and the result replaces any sign on the
 * request. With signing off, any sign parameter is simply removed. The URL is then passed through
 * NetConfig.processUrl before the rebuilt request proceeds down the chain.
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

public class HttpRpcInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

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
                url = url.replace("/" + newParam, "");
            }
            // The SignParam= prefix is stripped and the remainder URL-decoded to give the payload
            // that goes into the sign.
            String signStr = URLDecoder.decode(newParam.replace("SignParam=", ""));
            String ts = tsKey + System.currentTimeMillis();
            // A URL already carrying a ts parameter is left unsigned and its URL is not reset.
            if (!url.contains("?" + tsKey) && !url.contains("&" + tsKey)) {
                if (url.contains("?")) {
                    url = url + "&" + ts;
                } else {
                    url = url + "?" + ts;
                }
                // The sign covers the ts string, the payload, the request's HTTP method, the
                // online flag and src.
                String sign = SignUtils.generateSignWithMethod(ts, signStr, rpcChain.getRequest().getMethod(), NetConfig.isOnline, NetConfig.src);
                Logger.debug(TAG, "HttpRpcInterceptor getSign =" + sign);
                // Removing before putting leaves a single sign parameter, the freshly computed
                // one.
                newBuilder.removeParam(signKey);
                NetConfig.putParam(newBuilder, signKey, sign);
                url = NetConfig.processUrl(url);
                newBuilder.setUrl(url);
            }
        } else { //不需要类似"ts=1550024222915&sign=xxxx" 的签名方式
            // The segment is still removed when signing is off, so the path the server receives
            // never contains it; its payload is not used in this branch.
            String newParam = SignUtils.extractSignParam(url);
            if (!TextUtils.isEmpty(newParam)) {
                url = url.replace("/" + newParam, "");
            }
            // This drops any sign already on the request, so an unsigned call sends none.
            newBuilder.removeParam(signKey);
            url = NetConfig.processUrl(url);
            newBuilder.setUrl(url);
        }
        Logger.debug(TAG, "HttpRpcInterceptor end url=" + url);

        HttpRequest newRequest = newBuilder.build();
        return rpcChain.proceed(newRequest);
    }
}
