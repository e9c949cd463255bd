// Stand-in for the driving SDK's launcher (com.didi.nav.driving.sdk.params.DrivingParamsLauncher):
// opens the SDK's address (POI select) page, a plain PoiSelectActivity here, and asks the POI
// server for reverse geocodes over HTTP (the local server stand-in answers "poiservice/reversegeo").
package com.didi.nav.driving.sdk.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rpc.ResultCallback;

public class DrivingParamsLauncher {

    public static final String REVERSE_GEO_URL = "https://api.example/poiservice/reversegeo";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private static boolean preloaded;

    public void startAddressPage(Activity activity, PoiSelectParam<?, ?> param, int requestCode, boolean fromDriver) {
        activity.startActivityForResult(pageIntent(activity, param), requestCode);
    }

    public void startAddressPageFromFragment(Fragment fragment, PoiSelectParam<?, ?> param, int requestCode, boolean fromDriver) {
        fragment.startActivityForResult(pageIntent(fragment.requireContext(), param), requestCode);
    }

    private static Intent pageIntent(Context context, PoiSelectParam<?, ?> param) {
        Intent intent = new Intent(context, PoiSelectActivity.class);
        intent.putExtra(PoiSelectActivity.EXTRA_ADDRESS_TYPE, param.addressType);
        intent.putExtra(PoiSelectActivity.EXTRA_HINT, param.searchHint);
        return intent;
    }

    /** Warms the page up; the stand-in only notes it. */
    public void preload(Context context) {
        preloaded = context != null;
    }

    public static boolean isPreloaded() {
        return preloaded;
    }

    /** Posts the reverse-geocode request on a worker thread; the callback runs there. */
    public void reverseGeo(Context context, ReverseGeoParam param, ResultCallback<ReverseGeoResult> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (param.currentAddress != null) {
            form.add("lat", String.valueOf(param.currentAddress.lat));
            form.add("lng", String.valueOf(param.currentAddress.lng));
        }
        if (param.coordinate_type != null) form.add("coordinate_type", param.coordinate_type);
        if (param.lang != null) form.add("lang", param.lang);
        if (param.mapType != null) form.add("map_type", param.mapType);
        Request request = new Request.Builder().url(NetRequestManager.buildUrl(REVERSE_GEO_URL))
                .post(form.build()).build();
        new Thread(() -> {
            ReverseGeoResult result;
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
                result = json != null && json.has("data")
                        ? new Gson().fromJson(json.get("data"), ReverseGeoResult.class) : null;
                if (result != null && json.has("errno")) {
                    result.errno = json.get("errno").getAsInt();
                }
            } catch (IOException | RuntimeException e) {
                callback.onFailure(e instanceof IOException ? (IOException) e : new IOException(e));
                return;
            }
            callback.onSuccess(result);
        }, "reverse-geo").start();
    }
}
