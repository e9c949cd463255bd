/*
 * A signing interceptor that also takes a detectId from the decoded sign payload and puts it on
 * the URL. It adds the common parameters, strips the sign-parameter segment, decodes the payload
 * and parses it as JSON to read detectId. While NetConfig.isNeedSign is set, ts and detectId are
 * appended together and signed with the HTTP method, so the sign covers both. Otherwise only
 * detectId is appended, any sign parameter is dropped, and the URL is always reset on the builder.
 * A detectId that is not positive is never sent.
 */
package com.didi.drivingrecorder.net.http;

import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLDecoder;

import util.JsonUtils;
import util.Logger;

import app.net.NetConfig;
import network.SignUtils;

public class HttpRpcAlgorithmInterceptor implements RpcInterceptor<HttpRequest, HttpResponse> {

    public static final String TAG = "AlgorithmInterceptor";
    public static final String SIGN_PARAM = "sign";
    public static final String tsParam = "ts=";
    public static final String detectIdParam = "detectId=";

    /**
     * The target type for the payload JSON; only its detectId field is kept.
     */
    public static class AlgorithmCommonParams implements Serializable {
        private int detectId;

        public int getDetectId() {
            return detectId;
        }

        public void setDetectId(int detectId) {
            this.detectId = detectId;
        }
    }

    /**
     * Returns -1 for an empty payload, for a null parse result, and for any Throwable during
     * parsing, which is logged. Otherwise it returns the parsed int unchanged, so callers must
     * filter out values that are not positive.
     */
    public final int parseDetectId(String json) {
        if (TextUtils.isEmpty(json)) {
            return -1;
        }

        try {
            AlgorithmCommonParams algorithmCommonParams = JsonUtils.fromJson(json, AlgorithmCommonParams.class);
            if (algorithmCommonParams != null) {
                return algorithmCommonParams.getDetectId();
            }
        } catch (Throwable e) {
            Logger.error(TAG, "获取detectId异常:" + Log.getStackTraceString(e));
        }
        return -1;
    }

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
        // The decoded payload is used twice: once as JSON for detectId and once as an input to the
        // sign.
        String signStr = URLDecoder.decode(newParam.replace("SignParam=", ""));

        int detectId = parseDetectId(signStr);
        String detectIdStr;
        // Only a positive id produces a parameter: a payload with detectId 42 gives "detectId=42",
        // while 0 or -1 gives an empty string.
        if (detectId > 0) {
            detectIdStr = detectIdParam + detectId;
        } else {
            detectIdStr = "";
        }

        if (NetConfig.isNeedSign) {
            // With detectId 42 this builds "ts=123&detectId=42", and that whole string is what
            // gets appended and passed to the sign.
            String ts = tsParam + System.currentTimeMillis() + (!TextUtils.isEmpty(detectIdStr) ? "&" + detectIdStr : "");
            // The check is only for a ts parameter; if one is already present, neither ts nor
            // detectId is added.
            if (!url.contains("?" + tsParam) && !url.contains("&" + tsParam)) {
                if (url.contains("?")) {
                    url = url + "&" + ts;
                } else {
                    url = url + "?" + ts;
                }
                // The sign covers the combined ts and detectId string, the payload, the HTTP
                // method, the online flag and src.
                String sign = SignUtils.generateSignWithMethod(ts, signStr, rpcChain.getRequest().getMethod(),
                        NetConfig.isOnline, NetConfig.src);
                Logger.debug("xc", "HttpRpcInterceptor getSign =" + sign);
                newBuilder.removeParam(SIGN_PARAM);
                NetConfig.putParam(newBuilder, SIGN_PARAM, sign);
                url = NetConfig.processUrl(url);
                newBuilder.setUrl(url);
            }
        } else { //不需要类似"ts=1550024222915&sign=xxxx" 的签名方式
            //不需要签名时也要加一下detectId
            if (!url.contains(detectIdParam) && !TextUtils.isEmpty(detectIdStr)) {
                // Reached only when no "detectId=" appears anywhere in the URL and a positive id
                // was parsed, so an id already present is never duplicated.
                if (url.contains("?")) {
                    url = url + "&" + detectIdStr;
                } else {
                    url = url + "?" + detectIdStr;
                }
            }
            // Any sign parameter is dropped so an unsigned request carries none, and the stripped
            // URL is always written back to the builder.
            newBuilder.removeParam(SIGN_PARAM);
            url = NetConfig.processUrl(url);
            newBuilder.setUrl(url);
        }
        Logger.debug("xc", "HttpRpcInterceptor end url=" + url);

        HttpRequest newRequest = newBuilder.build();
        return rpcChain.proceed(newRequest);
    }

}
