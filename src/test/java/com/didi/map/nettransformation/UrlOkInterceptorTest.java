package com.didi.map.nettransformation;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.net.core.NetRequestClient;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import server.AppServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class UrlOkInterceptorTest {

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.refresh();
    }

    @Test
    public void withTheToggleOnAnHttpsRequestGoesOutAsHttp() throws Exception {
        File toggles = File.createTempFile("toggles", ".json");
        Files.write(toggles.toPath(), ("{\"" + UrlOkInterceptor.SWITCH_KEY + "\": true}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, toggles.getPath());
        Apollo.refresh();
        // The local server speaks plain HTTP only, so an https request reaches it only when rewritten.
        String url = AppServer.start().replaceFirst("http", "https") + "/any/path";
        AtomicReference<String> sent = new AtomicReference<>();

        new NetRequestClient().enqueue(new Request.Builder().url(url).build(), new NetRequestClient.Callback() {
            @Override public void onSuccess(HttpResponse response) { }
            @Override public void onFailure(HttpRequest request, IOException e) { }
            @Override public void onResponse(Call call, Response response) {
                sent.set(response.request().url().toString());
            }
            @Override public void onFailure(Call call, IOException e) {
                sent.set("failed: " + e);
            }
        });
        Await.await(() -> sent.get() != null);

        assertEquals(url.replaceFirst("https", "http"), sent.get());
    }
}
