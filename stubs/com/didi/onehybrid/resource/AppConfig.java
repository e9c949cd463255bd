// Stand-in for the onehybrid SDK's app config: the app's identity and its offline bundles
// (none unless the app installs an offline interceptor).
package com.didi.onehybrid.resource;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.didi.onehybrid.FusionEngine;

import norvitra.resource.ResourceHandler;

public class AppConfig {

    public ResourceHandler getOfflineInterceptor() {
        return null;
    }

    public boolean isOfflineUrl(String url) {
        return false;
    }

    public String getAppId() {
        Context context = FusionEngine.hundredtwelvennvnethgl();
        return context == null ? "" : context.getPackageName();
    }

    public String getPackageName() {
        return getAppId();
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo packageInfo() {
        Context context = FusionEngine.hundredtwelvennvnethgl();
        try {
            return context == null ? null : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
