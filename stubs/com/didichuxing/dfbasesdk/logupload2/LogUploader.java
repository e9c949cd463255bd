// Stand-in for the dfbase SDK's log uploader: each log (a bean) goes as one JSON POST, with the
// uploader's fixed properties, to its url (through NetRequestManager.buildUrl, so the local
// server stand-in answers). The SDK encrypts logs with the url's registered public key; this
// stand-in only keeps the key and sends the log as it is.
package com.didichuxing.dfbasesdk.logupload2;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogUploader {
    private static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, String> PUBLIC_KEYS = new ConcurrentHashMap<>();

    private final String url;
    private final Map<String, Object> props;

    public LogUploader(String url, Map<String, Object> props) {
        this.url = url;
        this.props = props;
    }

    public static void registerPublicKey(String url, String publicKey) {
        PUBLIC_KEYS.put(url, publicKey);
    }

    public static String publicKeyOf(String url) {
        return PUBLIC_KEYS.get(url);
    }

    public void upload(Object log) {
        JsonObject body = GSON.toJsonTree(props).getAsJsonObject();
        JsonElement fields = GSON.toJsonTree(log);
        if (fields.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : fields.getAsJsonObject().entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(NetRequestManager.buildUrl(url))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // a log that cannot be sent is dropped
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
