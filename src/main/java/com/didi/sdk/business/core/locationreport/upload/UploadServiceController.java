package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter;
import com.didi.sdk.foundation.net.NetRequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the location report uploads to the app's server (api dUploadCollectInfo): at once
 * (notifyUpload) or scheduled; stopUpload drops the scheduled ones.
 */
public final class UploadServiceController {

    public static final String API_UPLOAD = "dUploadCollectInfo";
    public static final String PARAM_COLLECT_INFO = "param_collect_info";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<Runnable> PENDING = new ArrayList<>();

    private UploadServiceController() {
    }

    public static void notifyUpload(String action, Bundle bundle) {
        upload(action, bundle, 0);
        LocationReportBusinessServiceProviderImpl.notifyReport();
    }

    public static void schedule(Context context, String action, Bundle bundle, int type) {
        scheduleDelayed(context, action, bundle, type, 0);
    }

    public static void scheduleDelayed(Context context, String action, Bundle bundle, int type, long delay) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    PENDING.remove(this);
                }
                upload(action, bundle, type);
            }
        };
        synchronized (PENDING) {
            PENDING.add(task);
        }
        HANDLER.postDelayed(task, delay);
    }

    public static void stopUpload(Context context) {
        synchronized (PENDING) {
            for (Runnable task : PENDING) {
                HANDLER.removeCallbacks(task);
            }
            PENDING.clear();
        }
    }

    static void upload(String action, Bundle bundle, int type) {
        CollectInfo info = bundle == null ? null : (CollectInfo) bundle.getSerializable(PARAM_COLLECT_INFO);
        if (info == null) {
            info = CollectLocationInfoManager.getInstance().buildCollectInfo();
        }
        NetParam.Builder builder = new NetParam.Builder()
                .baseUrl(AppEnvironment.getInstance().getHost())
                .path(API_UPLOAD)
                .addParam("action", action)
                .addParam("type", type)
                .addParam("force", bundle != null && bundle.getBoolean("force") ? 1 : 0)
                .addParam("biz_status", info.bizStatus)
                .addParam("state", info.state)
                .addParam("gps_source", info.gpsSource)
                .addParam("car_level", info.carLevel == null ? "" : info.carLevel);
        if (info.mOrder != null) {
            builder.addParam("oid", info.mOrder.getOrderId());
        }
        LocationApi.LocationInfo location = LocationProvider.getInstance().getLocation();
        if (location != null) {
            builder.addParam("lat", location.getLatitude()).addParam("lng", location.getLongitude());
        }
        NetRequestManager.getInstance().execute(builder.build(), new NetRequestCallbackAdapter<BaseNetResponse>() {
        });
    }
}
