// Stand-in for the kf verify SDK's server API over HTTP (through NetRequestManager.buildUrl, so the
// local server stand-in answers): GET with query parameters and the ticket, JSON {errno, errmsg,
// data} back, delivered on the main thread.
package com.kf.universal.auth.api.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VerifyApiImpl implements IVerifyApi {
    static final String BASE = "https://auth.verify.example/auth/verify/";
    static final int ERRNO_NETWORK = -1;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private final Context context;

    public VerifyApiImpl(Context context) {
        this.context = context;
    }

    private interface Parser<T> {
        T parse(JsonElement data);
    }

    private <T> void get(String api, Map<String, Object> params, Parser<T> parser, Callback<T> callback) {
        HttpUrl.Builder url = HttpUrl.get(NetRequestManager.buildUrl(BASE + api)).newBuilder();
        url.setQueryParameter("token", DriverInfo.getInstance().getToken());
        for (Map.Entry<String, Object> e : params.entrySet()) {
            url.setQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(ERRNO_NETWORK, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    JsonObject json = JsonParser.parseString(r.body().string()).getAsJsonObject();
                    int errno = json.get("errno").getAsInt();
                    String errmsg = json.has("errmsg") ? json.get("errmsg").getAsString() : null;
                    if (errno != 0) {
                        MAIN.post(() -> callback.onFailure(errno, errmsg));
                        return;
                    }
                    T result = parser.parse(json.get("data"));
                    MAIN.post(() -> callback.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    MAIN.post(() -> callback.onFailure(ERRNO_NETWORK, null));
                }
            }
        });
    }

    private static String text(JsonElement data, String key) {
        return data != null && data.isJsonObject() && data.getAsJsonObject().has(key)
                ? data.getAsJsonObject().get(key).getAsString() : null;
    }

    @Override
    public void queryChannels(int productLine, boolean isSupportCash, int cityId, Callback<VerifyBean> callback) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("product_line", productLine);
        p.put("support_cash", isSupportCash ? 1 : 0);
        p.put("city_id", cityId);
        get("channels", p, data -> GSON.fromJson(data, VerifyBean.class), callback);
    }

    @Override
    public void verify(int channelId, int resultType, String value, Callback<String> callback) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("channel_id", channelId);
        p.put("result_type", resultType);
        p.put("value", value == null ? "" : value);
        get("check", p, data -> text(data, "message"), callback);
    }

    @Override
    public void sendVerifyCode(String phone, Callback<String> callback) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("phone", phone == null ? "" : phone);
        get("code", p, data -> text(data, "message"), callback);
    }

    @Override
    public void toggleChannel(int channelId, boolean opening, Callback<String> callback) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("channel_id", channelId);
        p.put("open", opening ? 1 : 0);
        get("toggle", p, data -> text(data, "message"), callback);
    }

    @Override
    public void sign(int channelId, int taskType, Callback<String> callback) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("channel_id", channelId);
        p.put("task_type", taskType);
        get("sign", p, data -> text(data, "signUrl"), callback);
    }
}
