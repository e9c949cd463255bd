// Stand-in for the DiFace face-verification SDK. It needs a camera for a face capture (this build
// has no face model, so a capture ends in CODE_CAPTURE_UNAVAILABLE); the check and the verify-type
// query go to the security server (the local server stand-in's dd_face_* endpoints). Results are
// delivered on the main thread.
package com.didi.security.diface;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetRequestManager;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DiFace {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NOT_INIT = 1;
    public static final int CODE_NO_CAMERA = 2;
    public static final int CODE_CAPTURE_UNAVAILABLE = 3;
    public static final int CODE_BAD_PARAM = 4;
    public static final int CODE_NETWORK = 5;

    static final String HOST = "https://security.service.example/sec/face/";

    /** A face capture or check result: SDK or server code, message and the server's data. */
    public static final class Result {
        public final int code;
        public final String message;
        public final JSONObject data;

        public Result(int code, String message, JSONObject data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    public interface Callback2 {
        void onProgress(int progress);

        void onResult(Result result);
    }

    public interface ResultCallback {
        void onResult(Result result);
    }

    private static Context appContext;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DiFace() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    /** Starts a face capture for the server's face session. */
    public static void startFaceRecognition(String faceSession, int bizCode, Callback2 callback) {
        Result result;
        if (appContext == null) {
            result = new Result(CODE_NOT_INIT, "not initialized", null);
        } else if (faceSession == null || faceSession.isEmpty()) {
            result = new Result(CODE_BAD_PARAM, "no face session", null);
        } else if (!appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            result = new Result(CODE_NO_CAMERA, "no camera", null);
        } else {
            callback.onProgress(0);
            result = new Result(CODE_CAPTURE_UNAVAILABLE, "face capture unavailable", null);
        }
        Result answer = result;
        MAIN.post(() -> callback.onResult(answer));
    }

    /** Asks the security server (api "dd_face_check" or "dd_face_query_type") with the ticket. */
    public static void ask(String api, String token, int bizCode, ResultCallback callback) {
        if (appContext == null) {
            MAIN.post(() -> callback.onResult(new Result(CODE_NOT_INIT, "not initialized", null)));
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token == null ? "" : token)
                .add("biz_code", String.valueOf(bizCode))
                .build();
        Request request = new Request.Builder().url(NetRequestManager.buildUrl(HOST + api)).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onResult(new Result(CODE_NETWORK, String.valueOf(e), null)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result result;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    result = new Result(json.optInt("errno", CODE_NETWORK), json.optString("errmsg"),
                            json.optJSONObject("data"));
                } catch (Exception e) {
                    result = new Result(CODE_NETWORK, String.valueOf(e), null);
                } finally {
                    response.close();
                }
                Result answer = result;
                MAIN.post(() -> callback.onResult(answer));
            }
        });
    }
}
