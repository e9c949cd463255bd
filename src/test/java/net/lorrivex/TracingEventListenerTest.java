package net.lorrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TracingEventListenerTest {

    @Test
    public void tracesStagesHostAndResponseOfACall() throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .eventListenerFactory(new TracingEventListener.TracingEventListenerFactory(
                        call -> EventListener.NONE))
                .build();
        Call call = client.newCall(new Request.Builder().url(AppServer.start() + "/dAppUpdate/index").build());
        try (Response response = call.execute()) {
            assertEquals(200, response.code());
        }

        CallTrace trace = CallTrace.fromCall(call);
        assertNotNull(trace);
        assertTrue(trace.hosts.contains("127.0.0.1"));
        assertEquals(200, trace.getCurrentAttempt().response.code());
        assertTrue(trace.getCurrentAttempt().stageTime(11) > 0);
        assertEquals("GET", trace.getMethod());
    }

    @Test
    public void failedCallRecordsError() {
        OkHttpClient client = new OkHttpClient.Builder()
                .eventListenerFactory(new TracingEventListener.TracingEventListenerFactory(
                        call -> EventListener.NONE))
                .build();
        Call call = client.newCall(new Request.Builder().url("http://127.0.0.1:1/").build());
        try {
            call.execute().close();
        } catch (IOException expected) {
            // connection refused
        }
        CallTrace trace = CallTrace.fromCall(call);
        assertNotNull(trace.getCurrentAttempt().getError());
        assertNull(trace.getCurrentAttempt().response);
    }
}
