/*
 * Wraps an OkHttp EventListener so each event reaches the delegate first and then, for most
 * events, an EventTracer that records the call. TracingEventListenerFactory builds one wrapper per
 * call around the inner factory's listener, with NoopEventListener standing in when there is none.
 * Some callbacks reach the delegate through invokeDelegate, a reflective lookup by method name
 * that is skipped for the no-op delegate; the rest call the delegate directly. In callStart the
 * recorder's attachRecord receives this wrapper after the delegate has seen the event.
 */
package net.lorrivex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TracingEventListener extends EventListener {

    /**
     * Not null after construction: a null argument becomes a NoopEventListener, which
     * invokeDelegate treats as the signal to skip.
     */
    public EventListener delegate;
    /**
     * Each wrapper builds its own EventTracer, so with the factory every call gets a separate
     * recorder.
     */
    public EventTracer recorder;

    /**
     * Filled once at class load from EventListener's declared methods and keyed by name alone; for
     * a name declared more than once, the last put wins.
     */
    public static Map<String, Method> methodsByName = new HashMap<>();
    static {
        Method[] methods = EventListener.class.getDeclaredMethods();
        for (Method m : methods) {
            methodsByName.put(m.getName(), m);
        }
    }

    public TracingEventListener(EventListener delegate) {
        if (delegate == null) {
            delegate = new NoopEventListener();
        }
        this.delegate = delegate;
        this.recorder = new EventTracer();
    }

    public static class NoopEventListener extends EventListener {
    }

    public static class TracingEventListenerFactory implements Factory {

        public Factory delegate;

        public TracingEventListenerFactory(Factory factory) {
            this.delegate = factory;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            // A null inner factory yields a null delegate, which the constructor replaces with a
            // no-op.
            return new TracingEventListener(delegate == null ? null : delegate.create(call));
        }
    }

    @Override public void cacheConditionalHit(@NonNull Call call, @NonNull Response cachedResponse) {
        invokeDelegate("cacheConditionalHit", call, cachedResponse);
    }

    @Override public void cacheHit(@NonNull Call call, @NonNull Response response) {
        invokeDelegate("cacheHit", call, response);
    }

    @Override public void cacheMiss(@NonNull Call call) {
        invokeDelegate("cacheMiss", call);
    }

    @Override
    public void callEnd(@NonNull Call call) {
        delegate.callEnd(call);
        // The delegate goes first in every callback, so the wrapped listener observes each event
        // before the recorder does.
        recorder.callEnd(call);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        delegate.callFailed(call, ioe);
        // Failures of the whole call go to recorder.requestFailed, the same handler the
        // requestFailed callback uses.
        recorder.requestFailed(call, ioe);
    }

    @Override
    public void callStart(@NonNull Call call) {
        delegate.callStart(call);
        recorder.attachRecord(call, this);
    }

    @Override
    public void canceled(@NonNull Call call) {
        invokeDelegate("canceled", call);
        // A cancel is handed to recorder.callFinished, not to a cancel-specific handler.
        recorder.callFinished(call);
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        recorder.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        recorder.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        delegate.connectStart(call, inetSocketAddress, proxy);
        recorder.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        delegate.connectionAcquired(call, connection);
        // Uses the static EventTracer.connectionAcquired with null as its third argument instead
        // of this wrapper's recorder.
        EventTracer.connectionAcquired(call, connection, null);
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        // Only the delegate sees a connection release; nothing is recorded.
        delegate.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        delegate.dnsEnd(call, domainName, inetAddressList);
        recorder.dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        delegate.dnsStart(call, domainName);
        recorder.dnsStart(call, domainName);
    }

    /**
     * 通过反射把事件转发给 delegate，delegate 为空实现时跳过
     */
    public void invokeDelegate(String methodName, Object ...args) {
        // The no-op delegate would ignore every event, so the reflective call is skipped for it.
        if (delegate instanceof NoopEventListener) {
            return;
        }
        try {
            Method m = methodsByName.get(methodName);
            // A name not among EventListener's declared methods gives null here, and the event is
            // dropped without any message.
            if (m != null) {
                // Exceptions thrown inside the delegate arrive wrapped in
                // InvocationTargetException and are only printed, so the recorder call after
                // invokeDelegate still runs.
                m.invoke(delegate, args);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
        invokeDelegate("proxySelectEnd", call, url, proxies);
        recorder.proxySelectEnd(call, url, proxies);
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        invokeDelegate("proxySelectStart", call, url);
        recorder.proxySelectStart(call, url);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        delegate.requestBodyEnd(call, byteCount);
        recorder.requestBodyEnd(call, byteCount);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        // Body start goes to the delegate only; the recorder first hears of the body at
        // requestBodyEnd.
        delegate.requestBodyStart(call);
    }

    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        invokeDelegate("requestFailed", call, ioe);
        recorder.requestFailed(call, ioe);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        delegate.requestHeadersEnd(call, request);
        // Header completion is recorded through recorder.requestEnd, pairing with requestStart in
        // requestHeadersStart.
        recorder.requestEnd(call, request);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        delegate.requestHeadersStart(call);
        recorder.requestStart(call);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        delegate.responseBodyEnd(call, byteCount);
        recorder.responseBodyEnd(call, byteCount);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        delegate.responseBodyStart(call);
        recorder.responseBodyStart(call);
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        invokeDelegate("responseFailed", call, ioe);
        recorder.responseFailed(call, ioe);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        delegate.responseHeadersEnd(call, response);
        recorder.responseHeadersEnd(call, response);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        delegate.responseHeadersStart(call);
        recorder.responseHeadersStart(call);
    }

    @Override public void satisfactionFailure(@NonNull Call call, @NonNull Response response) {
        // Like the cache events, satisfaction failures reach only the delegate.
        invokeDelegate("satisfactionFailure", call, response);
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        delegate.secureConnectEnd(call, handshake);
        recorder.secureConnectEnd(call, handshake);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        delegate.secureConnectStart(call);
        recorder.secureConnectStart(call);
    }
}
