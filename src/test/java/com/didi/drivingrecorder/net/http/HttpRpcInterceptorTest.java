package com.didi.drivingrecorder.net.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.net.NetConfig;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpRpcInterceptorTest {

    private static final String SIGNED = "https://recorder.example/SignParam=%7B%22detectId%22%3A7%7D/api/file/new";

    @After
    public void tearDown() {
        NetConfig.isNeedSign = false;
        NetConfig.setHostConfig(null);
        NetConfig.commonParams = null;
    }

    /** Runs the interceptor on a request for url; returns the url it passed on. */
    private static String run(RpcInterceptor<HttpRequest, HttpResponse> interceptor, String url) throws IOException {
        final HttpRequest request = new HttpRequest(url, null);
        final AtomicReference<HttpRequest> out = new AtomicReference<>();
        interceptor.intercept(new RpcInterceptor.RpcChain<HttpRequest, HttpResponse>() {
            @Override
            public HttpRequest getRequest() {
                return request;
            }

            @Override
            public HttpResponse proceed(HttpRequest next) {
                out.set(next);
                return new HttpResponse(next, 200, null, null);
            }
        });
        return out.get().getUrl();
    }

    @Test
    public void signedRequestGetsTimestampSignAndDetectId() throws IOException {
        NetConfig.init(RuntimeEnvironment.getApplication(), true, true, NetConfig.SRC_VALUE_ONLINE);
        String url = run(new HttpRpcInterceptor(), SIGNED);
        assertFalse(url, url.contains("SignParam"));
        assertTrue(url, url.startsWith("https://recorder.example/api/file/new?ts="));
        assertTrue(url, url.contains("&sign="));
        assertTrue(url, url.contains("src=2"));

        String algorithm = run(new HttpRpcAlgorithmInterceptor(), SIGNED);
        assertTrue(algorithm, algorithm.contains("&detectId=7"));
    }

    @Test
    public void queryParameterEndingInTsStillGetsTimestampAndSign() throws IOException {
        NetConfig.init(RuntimeEnvironment.getApplication(), true, true, NetConfig.SRC_VALUE_ONLINE);
        String url = run(new HttpRpcInterceptor(), SIGNED + "?counts=1");
        assertTrue(url, url.startsWith("https://recorder.example/api/file/new?counts=1&ts="));
        assertTrue(url, url.contains("&sign="));
    }

    @Test
    public void unsignedRequestHasNoSignAndUnknownHostFails() throws IOException {
        NetConfig.isNeedSign = false;
        String url = run(new HttpRpcInterceptor(), SIGNED);
        assertFalse(url, url.contains("sign="));
        assertFalse(url, url.contains("ts="));

        NetConfig.setHostConfig(new NetConfig.HostConfig() {
            @Override
            public boolean isHostAllowed(String host) {
                return false;
            }

            @Override
            public String getPathPrefix(String path) {
                return null;
            }
        });
        try {
            run(new HttpRpcInterceptor(), SIGNED);
            throw new AssertionError("request went through");
        } catch (IOException expected) {
            // host config not synced
        }
    }
}
