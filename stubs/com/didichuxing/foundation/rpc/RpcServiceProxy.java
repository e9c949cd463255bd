// Stands in for the didichuxing foundation RPC SDK's service proxy: each method call of an
// RpcService interface becomes one POST to base url + type @Path + method @Path (through
// NetRequestManager.buildUrl, so the local server stand-in answers), with @QueryParameter args as
// query (a Map under "" spreads its entries), @BodyParameter args as a JSON body, and the answer
// parsed with Gson into the Callback's type, delivered on the @TargetThread (main by default).
package com.didichuxing.foundation.rpc;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class RpcServiceProxy implements InvocationHandler {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Class<?> type;
    private final String baseUrl;
    private final OkHttpClient client;

    private RpcServiceProxy(Class<?> type, String baseUrl) {
        this.type = type;
        this.baseUrl = baseUrl;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Timeout timeout = type.getAnnotation(Timeout.class);
        if (timeout != null && timeout.connectTimeout() > 0) {
            builder.connectTimeout(timeout.connectTimeout(), TimeUnit.MILLISECONDS);
        }
        Interception interception = type.getAnnotation(Interception.class);
        if (interception != null) {
            for (Class<?> c : interception.value()) {
                if (Interceptor.class.isAssignableFrom(c)) {
                    try {
                        builder.addInterceptor((Interceptor) c.getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot make interceptor " + c.getName(), e);
                    }
                }
            }
        }
        client = builder.build();
    }

    @SuppressWarnings("unchecked")
    static <T> T create(Class<T> type, String baseUrl) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new RpcServiceProxy(type, baseUrl));
    }

    private static String path(Path p) {
        return p == null ? "" : p.value();
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        String url = baseUrl;
        String p = path(type.getAnnotation(Path.class)) + path(method.getAnnotation(Path.class));
        if (url.endsWith("/") && p.startsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(NetRequestManager.buildUrl(url + p)).newBuilder();
        Map<String, Object> body = new LinkedHashMap<>();
        RpcService.Callback<Object> callback = null;
        Type resultType = Object.class;
        ThreadType thread = ThreadType.MAIN;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] paramTypes = method.getGenericParameterTypes();
        for (int i = 0; args != null && i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof RpcService.Callback) {
                callback = (RpcService.Callback<Object>) arg;
                if (paramTypes[i] instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) paramTypes[i]).getActualTypeArguments()[0];
                }
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof QueryParameter) {
                    put(((QueryParameter) a).value(), arg, (k, v) -> urlBuilder.setQueryParameter(k, String.valueOf(v)));
                } else if (a instanceof BodyParameter) {
                    put(((BodyParameter) a).value(), arg, body::put);
                } else if (a instanceof TargetThread) {
                    thread = ((TargetThread) a).value();
                }
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build())
                .post(RequestBody.create(GSON.toJson(body), MediaType.get("application/json; charset=utf-8")))
                .build();
        Call call = client.newCall(request);
        RpcService.Callback<Object> cb = callback;
        Type rt = resultType;
        ThreadType th = thread;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(th, () -> { if (cb != null) cb.onFailure(e); });
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    Object result = GSON.fromJson(r.body().string(), rt);
                    deliver(th, () -> { if (cb != null) cb.onSuccess(result); });
                } catch (IOException | RuntimeException e) {
                    IOException io = e instanceof IOException ? (IOException) e : new IOException(e);
                    deliver(th, () -> { if (cb != null) cb.onFailure(io); });
                }
            }
        });
        return call;
    }

    private interface Sink {
        void put(String key, Object value);
    }

    private static void put(String name, Object arg, Sink sink) {
        if (arg == null) {
            return;
        }
        if ((name == null || name.isEmpty()) && arg instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    sink.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        } else {
            sink.put(name, arg);
        }
    }

    private static void deliver(ThreadType thread, Runnable r) {
        if (thread == ThreadType.MAIN) {
            MAIN.post(r);
        } else {
            r.run();
        }
    }
}
