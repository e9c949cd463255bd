// Stand-in for the one-login SDK's network client: posts a form to the passport server
// (LoginNetConstants base url + api; the local server stand-in instead when the system property
// server.base is set) off the main thread and answers on the main thread with the reply's data
// ({errno, errmsg, data}).
package com.didi.unifylogin.base.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class LoginServer {

    /** errno when the server could not be reached or answered no JSON. */
    public static final int ERRNO_NETWORK = -1;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFail(int errno, String message);
    }

    private LoginServer() {
    }

    public static void post(String api, Map<String, ?> params, Callback callback) {
        String local = System.getProperty("server.base");
        String base = local != null && !local.isEmpty() ? local + "/" : LoginNetConstants.getNetBaseUrl();
        if (base == null) {
            answer(callback, null, ERRNO_NETWORK, "no passport server set");
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request request = new Request.Builder().url(base + api).post(form.build()).build();
        EXECUTOR.execute(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                JSONObject body = new JSONObject(response.body() == null ? "" : response.body().string());
                int errno = body.optInt("errno", ERRNO_NETWORK);
                if (errno == 0) {
                    JSONObject data = body.optJSONObject("data");
                    answer(callback, data == null ? new JSONObject() : data, 0, null);
                } else {
                    answer(callback, null, errno, body.optString("errmsg"));
                }
            } catch (Exception e) {
                answer(callback, null, ERRNO_NETWORK, String.valueOf(e));
            }
        });
    }

    private static void answer(Callback callback, JSONObject data, int errno, String message) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (data != null) {
                callback.onSuccess(data);
            } else {
                callback.onFail(errno, message);
            }
        });
    }
}
