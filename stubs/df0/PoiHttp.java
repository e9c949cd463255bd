// Stand-in for the POI SDK's HTTP client (df0): posts a request to the POI server (the local
// server stand-in via NetRequestManager.buildUrl) and hands back its "data".
package df0;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts an address request to the POI server and hands back its "data" (errno != 0 -> IOException).
 * Runs on a worker thread; the callback runs there.
 */
public final class PoiHttp {
    public static final String HOST = "https://api.example/";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private static final Gson GSON = new Gson();

    private PoiHttp() {
    }

    public static <T> void post(String api, Map<String, Object> params, Type type, HttpCallback<T> callback) {
        post(api, params, type, callback, false);
    }

    /** With wholeBody the whole answer (errno, errmsg, ...) is parsed as T and errno is not checked. */
    public static <T> void post(String api, Map<String, Object> params, Type type, HttpCallback<T> callback, boolean wholeBody) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(NetRequestManager.buildUrl(HOST + api)).post(form.build()).build();
        new Thread(() -> {
            T result;
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                JsonObject json = GSON.fromJson(response.body().string(), JsonObject.class);
                if (wholeBody) {
                    result = GSON.fromJson(json, type);
                } else {
                    int errno = json.has("errno") ? json.get("errno").getAsInt() : -1;
                    if (errno != 0) {
                        throw new IOException(errno + " " + (json.has("errmsg") ? json.get("errmsg").getAsString() : ""));
                    }
                    result = json.has("data") ? GSON.fromJson(json.get("data"), type) : null;
                }
            } catch (IOException | RuntimeException e) {
                // The failure is the cause, so a transport error (ConnectException, ...) can be told apart.
                callback.onFail(new IOException(api + " failed", e));
                return;
            }
            callback.onSuccess(result);
        }, "address-http").start();
    }
}
