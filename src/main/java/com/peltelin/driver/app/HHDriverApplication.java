package com.peltelin.driver.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

import app.common2.LifecycleDispatcher;
import com.didi.sdk.tools.utils.ktx.AppGlobalsKt;
import appcontext.AppContextHolder;

/**
 * The driver app's Application. getInstance() is set first thing in onCreate; the app-state
 * queries that callers ask of it (debuggable, foreground, main process, version) are its own.
 */
public class HHDriverApplication extends Application {

    private static HHDriverApplication sInstance;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
        AppContextHolder.setAppContext(this);
        AppGlobalsKt.initAppGlobals(this);
        // The initializers run in DriverApplicationLifecycleListener.onCreate.
        LifecycleDispatcher.getInstance().dispatch("onCreate", this);
    }

    /** The start work that waits for the driver's privacy consent, once it is given. */
    public void initAfterPrivacyAccepted() {
        LifecycleDispatcher.getInstance().dispatch("onPrivacyAccepted", this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LifecycleDispatcher.getInstance().dispatch("onConfigurationChanged", this, newConfig);
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isMainProcess() {
        return getPackageName().equals(currentProcessName());
    }

    public boolean isRunningInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private String currentProcessName() {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return getPackageName();
    }
}
